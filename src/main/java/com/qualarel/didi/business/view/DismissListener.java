package com.qualarel.didi.business.view;

import android.widget.PopupWindow;

/**
 * Undoes the dimming from showDimmed, then calls the optional dismissed listener.
 */
class DismissListener implements PopupWindow.OnDismissListener {
    private final VoicePopup popup;

    DismissListener(VoicePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        popup.setWindowAlpha(popup.context, 1.0f);
        if (popup.dismissListener != null) {
            popup.dismissListener.onDismissed();
        }
    }
}
