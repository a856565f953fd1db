/*
 * On a player error, logs the what and extra codes, marks RecordPlayBackView as playable, resets
 * the MediaPlayer to its idle state and calls onPlayStopped.
 */
package com.qualarel.didi.business.view;

import android.media.MediaPlayer;
import android.util.Log;

import com.qualarel.didi.business.AppLog;

class PlayBackErrorListener implements MediaPlayer.OnErrorListener {
    final com.qualarel.didi.business.view.RecordPlayBackView owner;

    PlayBackErrorListener(RecordPlayBackView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what,
                           int extra) {
        AppLog.debug("player", "onError");
        Log.i("lcl", "what=" + what + ",extra=" + extra);
        owner.playable = true;
        mp.reset();
        owner.onPlayStopped();
        // Returning false reports the error as unhandled, which makes MediaPlayer also call its
        // completion listener.
        return false;
    }
}
