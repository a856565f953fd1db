/*
 * Runnable that showUpgradeDialog runs on the UI thread. It builds the single static upgrade
 * dialog once, with the outdated-version message and an update button wired to
 * VersionUpdateLauncher, and makes it non-cancelable. Later runs only show that same dialog again
 * if it is hidden.
 */
package com.qualarel.didi.business;

import android.content.Context;

import com.qualarel.didi.business.view.RemindOneDialog;

class UpgradeDialogTask implements Runnable {
	private final String versionUrl;
	private final Context context;

	UpgradeDialogTask(Context context, String versionUrl) {
		this.context = context;
		this.versionUrl = versionUrl;
	}

	@Override
	public void run() {
		// Later runs reuse the first dialog, so a different context or versionUrl passed later is
		// ignored.
		if (AppManager.upgradeDialog == null) {
			AppManager.upgradeDialog = new RemindOneDialog(
					context,
					context.getString(R.string.download_version_too_old),
					context.getString(R.string.app_name),
					context.getString(R.string.update_now),
					new VersionUpdateLauncher(this, context, versionUrl));
			AppManager.upgradeDialog.setCancelable(false);
			AppManager.upgradeDialog.setBackCancelable(false);
			AppManager.upgradeDialog.show();
		} else if (!AppManager.upgradeDialog.isShowing()) {
			AppManager.upgradeDialog.show();
		}
	}
}
