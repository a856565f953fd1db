/*
 * Switches the popup's voice view between paused and playing each time the view is tapped.
 */
package com.qualarel.didi.business.view;

import android.view.View;

class VoiceClickListener implements View.OnClickListener {
    private final VoicePopup popup;

    VoiceClickListener(VoicePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (popup.voiceView.isPlaying()) {
            popup.voiceView.pause();
        } else {
            popup.voiceView.play();
        }
    }
}
