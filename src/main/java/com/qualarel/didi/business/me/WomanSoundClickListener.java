/*
 * Selects the female voice for broadcasts. The mode "woman" is saved first, then a sample from the
 * raw resource "woman" plays through the activity's shared player, and the option is marked
 * selected.
 */
package com.qualarel.didi.business.me;

import android.media.MediaPlayer;
import android.view.View;

class WomanSoundClickListener implements View.OnClickListener {

	final SettingSoundBroadcast activity;

	WomanSoundClickListener(SettingSoundBroadcast activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.soundSettings.setSoundBroadcast("woman");
		// The sample plays only while womanCheck is GONE; otherwise only the saved mode and the
		// selection are refreshed.
		if(this.activity.womanCheck.getVisibility()==View.GONE){
			// Any earlier sample is stopped and released first, so the previous clip does not keep
			// playing alongside the new one.
			if(this.activity.player!=null){
				this.activity.player.stop();
				this.activity.player.release();
				this.activity.player = null;
			}
			try{
				int soundId = this.activity.getResources().getIdentifier("woman", "raw", this.activity.getPackageName());
				this.activity.player = MediaPlayer.create(WomanSoundClickListener.this.activity.getApplicationContext(), soundId);
				this.activity.player.start();
				this.activity.player.setOnCompletionListener(new WomanSoundCompletionListener(this));
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		this.activity.showWomanSelected();
	}
}
