/*
 * Toggles playback of one voice row on the adapter's shared player. Tapping the row that is
 * playing stops it. Any other tap stops current playback, records this row as playing and starts
 * the stored string, with the row's CycleLoading view attached to the player listener. Unlike
 * AudioPlayClickListener, it keeps no played marks.
 */
package com.qualarel.didi.business.chat;

import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.view.CycleLoading;

/**
 * 点击语音播放
 *
 */
class VoicePlayClickListener implements View.OnClickListener {

    private final int position;
    final ChatMessageAdapter adapter;
    private final String audioUrl;

    VoicePlayClickListener(ChatMessageAdapter adapter,int position, String msgId) {
        this.adapter = adapter;
        this.position = position;
        this.audioUrl = msgId;
    }

    @Override
    public void onClick(View v) {
        if (adapter.mediaPlayHelper.isPlaying() && adapter.playingPosition == position) {
            adapter.mediaPlayHelper.stop();
        } else {
            adapter.playingPosition = position;
            adapter.mediaPlayHelper.stop();
            CycleLoading play_frame = (CycleLoading) v.findViewById(R.id.iv_chatactivity_msg_sound_play);
            adapter.mediaPlayHelper.addMediaPlayerListener(adapter.mediaPlayerListener,play_frame);
            adapter.mediaPlayHelper.start(audioUrl);
        }
    }
}
