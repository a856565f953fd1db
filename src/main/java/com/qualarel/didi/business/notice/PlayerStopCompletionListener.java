/*
 * When playback completes, clears the stored read state, asks the service to schedule its stop,
 * and then marks the service as not playing.
 */
package com.qualarel.didi.business.notice;

import android.media.MediaPlayer;

import com.qualarel.didi.business.util.ReadStateUtil;

class PlayerStopCompletionListener implements MediaPlayer.OnCompletionListener{
    final SoundReadPlayerService service;

    PlayerStopCompletionListener(SoundReadPlayerService playerService){
        service = playerService;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        ReadStateUtil.setReadState(service.getApplicationContext(),false);
        service.scheduleStop();
        service.playing = false;
    }
}
