/*
 * Toggles playback of a chat voice message on the given playback view: a click while it plays
 * stops it, and any other click starts it.
 */
package com.qualarel.didi.business.chat;

import android.view.View;

import com.qualarel.didi.business.view.RecordPlayBackView;

class VoiceViewPlayClickListener implements View.OnClickListener {

	// 主要是实现播放逻辑

	final ChatMessageAdapter owner;

	private final RecordPlayBackView playView;

	VoiceViewPlayClickListener(ChatMessageAdapter owner,
			RecordPlayBackView voicePlayView) {
		this.owner = owner;
		playView = voicePlayView;
	}

	@Override
	public void onClick(View v) {
		if (playView.isPlaying()) {
			playView.stop();
		} else {
			playView.play();
		}
	}
}
