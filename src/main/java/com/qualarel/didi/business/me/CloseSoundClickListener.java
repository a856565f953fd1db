/*
 * Turns voice broadcast off by storing "close" as the broadcast mode in soundSettings, then marks
 * the close option as selected, with no sample played.
 */
package com.qualarel.didi.business.me;

import android.view.View;

class CloseSoundClickListener implements View.OnClickListener {

	final SettingSoundBroadcast activity;

	CloseSoundClickListener(SettingSoundBroadcast activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.soundSettings.setSoundBroadcast("close");
		this.activity.showCloseSelected();
	}
}
