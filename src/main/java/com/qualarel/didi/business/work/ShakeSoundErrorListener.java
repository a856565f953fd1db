/*
 * Returns false from onError, which tells MediaPlayer the error was not handled, so the player's
 * completion listener is called next.
 */
package com.qualarel.didi.business.work;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnErrorListener;

class ShakeSoundErrorListener implements OnErrorListener {
    final BusinessShakeOrderActivity activity;

    ShakeSoundErrorListener(BusinessShakeOrderActivity activity){
        this.activity = activity;

    }
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }
}
