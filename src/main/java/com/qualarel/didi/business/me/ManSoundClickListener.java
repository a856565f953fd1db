/*
 * Selects the male voice for broadcasts. The mode "man" is saved first, then a sample from the raw
 * resource "man" plays through the activity's shared player, and the option is marked selected.
 */
package com.qualarel.didi.business.me;

import android.media.MediaPlayer;
import android.view.View;

class ManSoundClickListener implements View.OnClickListener {

	final SettingSoundBroadcast activity;

	ManSoundClickListener(SettingSoundBroadcast activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.soundSettings.setSoundBroadcast("man");
		// The sample plays only while manCheck is GONE; otherwise only the saved mode and the
		// selection are refreshed.
		if(this.activity.manCheck.getVisibility()== View.GONE){
			// Any earlier sample is stopped and released first, so the previous clip does not keep
			// playing alongside the new one.
			if(this.activity.player!=null){
				this.activity.player.stop();
				this.activity.player.release();
				this.activity.player = null;
			}
			try{
				int soundId = this.activity.getResources().getIdentifier("man", "raw", this.activity.getPackageName());
				this.activity.player = MediaPlayer.create(ManSoundClickListener.this.activity.getApplicationContext(), soundId);
				this.activity.player.start();
				this.activity.player.setOnCompletionListener(new ManSoundCompletionListener(this));
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		this.activity.showManSelected();
	}
}
