/*
 * Sets the service's playing flag once its MediaPlayer reports it is prepared, and changes no
 * other state.
 */
package com.qualarel.didi.business.notice;

import android.media.MediaPlayer;

class PlayerPreparedListener implements MediaPlayer.OnPreparedListener{
    final SoundReadPlayerService service;

    PlayerPreparedListener(SoundReadPlayerService playerService){
        service = playerService;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        service.playing = true;
    }
}
