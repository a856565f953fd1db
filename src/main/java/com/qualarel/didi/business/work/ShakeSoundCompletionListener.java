/*
 * Listens for the end of shake sound playback but does nothing, so finishing the sound changes
 * nothing on screen.
 */
package com.qualarel.didi.business.work;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

class ShakeSoundCompletionListener implements OnCompletionListener{
    final BusinessShakeOrderActivity activity;

    ShakeSoundCompletionListener(BusinessShakeOrderActivity activity){
            this.activity = activity;

    }
    @Override
    public void onCompletion(MediaPlayer mp) {
    }
}
