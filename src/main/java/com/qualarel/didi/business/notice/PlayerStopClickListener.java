/*
 * View click handler that stops the player service's playback through stopPlayback, whichever view
 * was clicked.
 */
package com.qualarel.didi.business.notice;

import android.view.View;

/**
 * 停止播放
 *
 */
class PlayerStopClickListener implements View.OnClickListener{
    final SoundReadPlayerService service;

    PlayerStopClickListener(SoundReadPlayerService playerService){
        service = playerService;
    }

    @Override
    public void onClick(View v) {
        service.stopPlayback();
    }
}
