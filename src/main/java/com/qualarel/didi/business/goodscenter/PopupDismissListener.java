/*
 * Set on a popup; whenever that popup closes, the center's filterPopup is dismissed as well.
 */
package com.qualarel.didi.business.goodscenter;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {

    final GoodsCenter center;

    PopupDismissListener(GoodsCenter center) {
        this.center = center;
    }

    public void onDismiss() {
        this.center.filterPopup.dismiss();
    }
}
