/*
 * Click handler for the dimming overlay made by OverlayPopupHelper. A tap closes both the overlay
 * window and the popup it was attached to.
 */
package com.qualarel.didi.business.view;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 遮罩层点击后取消 PopupWindow
 */
class OverlayDismissListener implements View.OnClickListener {
    /**
     * 其他PopupWindow
     */
    private final PopupWindow window;
    final OverlayPopupHelper owner;

    OverlayDismissListener(OverlayPopupHelper owner, PopupWindow window) {
        this.owner = owner;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        // Does nothing until the helper has built its overlay window.
        if(null != owner.popupWindow && null != window){
            owner.popupWindow.dismiss();
            this.window.dismiss();
        }
    }
}
