/*
 * Frees the activity's shared player once the female sample finishes: it is stopped, released and
 * the field cleared, so the next tap creates a new player.
 */
package com.qualarel.didi.business.me;

import android.media.MediaPlayer;

class WomanSoundCompletionListener implements MediaPlayer.OnCompletionListener {

	final WomanSoundClickListener parent;

	WomanSoundCompletionListener(WomanSoundClickListener parent){
		this.parent = parent;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if(this.parent.activity.player != null){
			this.parent.activity.player.stop();
			this.parent.activity.player.release();
			//重点关注，所谓Java中的指针，这里是空引用
			//释放后，player这个引用就被删除了
			this.parent.activity.player = null;
		}
	}
}
