/*
 * Rewinds the scan beep to its start after each playback, so the next start() plays it again from
 * the beginning.
 */
package com.qualarel.didi.business.zxing;

import android.media.MediaPlayer;

class BeepCompletionListener implements MediaPlayer.OnCompletionListener {

    BeepCompletionListener(MipcaActivityCapture captureActivity) {
    	capture = captureActivity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.seekTo(0);
    }

    private final MipcaActivityCapture capture;
}
