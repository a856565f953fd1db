/*
 * When RecordPlayBackView's player finishes playing, marks the view as playable again and calls
 * its onPlayStopped.
 */
package com.qualarel.didi.business.view;

import android.media.MediaPlayer;

import com.qualarel.didi.business.AppLog;

class PlayBackCompletionListener implements MediaPlayer.OnCompletionListener {
    final com.qualarel.didi.business.view.RecordPlayBackView owner;

    PlayBackCompletionListener(RecordPlayBackView owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        AppLog.debug("player", "onCompletion");
        owner.playable = true;
        owner.onPlayStopped();
    }
}
