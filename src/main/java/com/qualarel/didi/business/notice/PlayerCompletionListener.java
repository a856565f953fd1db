/*
 * Completion callback for the service's MediaPlayer. While the application reports it is
 * listening, the same player starts again. Otherwise the stored read state is cleared and the
 * player is released.
 */
package com.qualarel.didi.business.notice;

import android.media.MediaPlayer;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.util.ReadStateUtil;

class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    final SoundReadPlayerService service;

    PlayerCompletionListener(SoundReadPlayerService playerService) {
        service = playerService;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (BusinessApplication.getInstance().isListening()) {
            service.mediaPlayer.start();
        } else {
            ReadStateUtil.setReadState(service.getApplicationContext(),false);
            service.releasePlayer();
        }
    }
}
