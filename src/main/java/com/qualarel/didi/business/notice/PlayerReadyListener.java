/*
 * Sets the service's playing flag to true when the MediaPlayer finishes preparing, the same action
 * PlayerPreparedListener takes.
 */
package com.qualarel.didi.business.notice;

import android.media.MediaPlayer;

class PlayerReadyListener implements MediaPlayer.OnPreparedListener{
    final SoundReadPlayerService service ;

    PlayerReadyListener(SoundReadPlayerService playerService){
        service = playerService;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        service.playing = true;
    }
}
