/*
 * When the choose-type popup closes, restores full window opacity and clears popupWindow, the
 * reference PromoteChooseHandler checks before showing the popup.
 */
package com.qualarel.didi.business.promote;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final PromoteChooseType activity;

    PopupDismissListener(PromoteChooseType activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.setWindowAlpha(1.0f);
        activity.popupWindow = null;
    }
}
