/*
 * Click listener that toggles voice playback: a click while the sound view is playing stops it,
 * and any other click starts playback.
 */
package com.qualarel.didi.business.order;

import android.view.View;

class PlayVoiceClickListener implements View.OnClickListener {
    final OrderDidiIntentInfo info;

    PlayVoiceClickListener(OrderDidiIntentInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if(info.soundPlayView.isPlaying()) {
            info.soundPlayView.stop();
        }else {
            info.soundPlayView.play();
        }
    }
}
