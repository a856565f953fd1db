/*
 * Runs once RecordPlayBackView's player is prepared. It clears the preparing flag, marks the view
 * as playable and shows the formatted duration of the audio path. When built with autoPlay, it
 * also starts playback and the progress updates.
 */
package com.qualarel.didi.business.view;

import android.media.MediaPlayer;

import com.qualarel.didi.business.AppLog;

class PlayBackPreparedListener implements MediaPlayer.OnPreparedListener {

    final com.qualarel.didi.business.view.RecordPlayBackView owner;
    /**
     * 是否自动播放
     */
    private final boolean autoPlay;

    PlayBackPreparedListener(RecordPlayBackView owner, boolean autoPlay) {
        this.owner = owner;
        this.autoPlay = autoPlay;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        AppLog.debug("player", "initplay onPrepared");

        owner.preparing = false;
        owner.playable = true;
        owner.timeText.setText(owner.formatTime(owner.getAudioDuration(owner.audioPath)));
        if (autoPlay) {
            owner.mediaPlayer.start();
            owner.startProgressUpdate();
        }
    }
}
