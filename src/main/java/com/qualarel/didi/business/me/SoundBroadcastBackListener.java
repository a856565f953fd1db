/*
 * Back button on the voice broadcast screen; a tap finishes the activity directly.
 */
package com.qualarel.didi.business.me;

import android.view.View;

class SoundBroadcastBackListener implements View.OnClickListener {

	final SettingSoundBroadcast activity;

	SoundBroadcastBackListener(SettingSoundBroadcast activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
