/*
 * Popup item click handler that dismisses the BottomPopupWindow it was built with; it ignores the
 * clicked view, so it can serve as any item's cancel action.
 */
package com.qualarel.didi.business.common;

import android.view.View;

import com.qualarel.didi.business.view.BasePopupWindow;
import com.qualarel.didi.business.view.BottomPopupWindow;

/**
 * 点击取消，直接关闭此alert窗口
 *
 */
class DismissPopupClickListener implements BasePopupWindow.PopupItemClickListener {
    private final BottomPopupWindow popup;

    DismissPopupClickListener(BottomPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(View v) {
        popup.dismiss();
    }
}
