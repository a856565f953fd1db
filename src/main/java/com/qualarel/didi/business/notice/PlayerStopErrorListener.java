/*
 * On a playback error, clears the read state, schedules the service stop and resets the playing
 * flag, the same steps as PlayerStopCompletionListener.
 */
package com.qualarel.didi.business.notice;

import android.media.MediaPlayer;

import com.qualarel.didi.business.util.ReadStateUtil;

class PlayerStopErrorListener implements MediaPlayer.OnErrorListener{
    final SoundReadPlayerService service;

    PlayerStopErrorListener(SoundReadPlayerService playerService){
        service = playerService;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        ReadStateUtil.setReadState(service.getApplicationContext(),false);
        service.scheduleStop();
        service.playing = false;
        // False leaves the error unhandled, so MediaPlayer then calls its OnCompletionListener as
        // well.
        return false;
    }
}
