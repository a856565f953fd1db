/*
 * Handles the download button on the update screen. When application.isLoggedIn() is true, it only
 * shows the newest_version_download_ing toast. Otherwise it shows the download_now toast and
 * starts NewVersionService, passing the activity's downloadUrl under the "url" extra.
 */
package com.qualarel.didi.business.me;

import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.R;

class PersonalSettingUpdateDownloadListener implements View.OnClickListener {

	final PersonalSettingUpdate activity;

	PersonalSettingUpdateDownloadListener(PersonalSettingUpdate activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (this.activity.application.isLoggedIn()) {
			this.activity.showToast(this.activity.application,this.activity.application.getString(R.string.newest_version_download_ing));
		} else {
			this.activity.showToast(this.activity.application,this.activity.application.getString(R.string.download_now));
			Intent intent = new Intent(this.activity, NewVersionService.class);
			intent.putExtra("url", this.activity.downloadUrl);
			this.activity.startService(intent);
		}
	}
}
