/*
 * Error callback that clears the stored read state, releases the player and marks the service as
 * not playing.
 */
package com.qualarel.didi.business.notice;

import android.media.MediaPlayer;

import com.qualarel.didi.business.util.ReadStateUtil;

class PlayerErrorListener implements MediaPlayer.OnErrorListener{
    final SoundReadPlayerService service;

    PlayerErrorListener(SoundReadPlayerService playerService){
        service = playerService;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        ReadStateUtil.setReadState(service.getApplicationContext(),false);
        service.releasePlayer();
        service.playing = false;
        // Returning false tells MediaPlayer the error was not handled, so it calls the
        // OnCompletionListener afterwards.
        return false;
    }
}
