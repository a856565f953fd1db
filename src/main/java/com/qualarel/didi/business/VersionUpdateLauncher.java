package com.qualarel.didi.business;

import android.content.Context;
import android.content.Intent;

import com.qualarel.didi.business.me.NewVersionService;
import com.qualarel.didi.business.view.RemindOneDialog;

/**
 * "Update now" on the forced upgrade dialog: NewVersionService downloads and installs the new
 * version from the url.
 */
class VersionUpdateLauncher implements RemindOneDialog.RemindOneListener {
	private final Context context;
	private final String url;

	VersionUpdateLauncher(UpgradeDialogTask task, Context context, String url) {
		this.context = context;
		this.url = url;
	}

	@Override
	public void onSure() {
		Intent intent = new Intent(context, NewVersionService.class);
		intent.putExtra("url", url);
		context.startService(intent);
	}
}
