/*
 * Popup item listener whose only action is to dismiss the activity's popupMenu, whichever item was
 * clicked.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.view.BasePopupWindow;

class ShopAddServerItemDismissListener implements BasePopupWindow.PopupItemClickListener {
    final ShopAddServerItemActivity activity;

    ShopAddServerItemDismissListener(ShopAddServerItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v) {
        activity.popupMenu.dismiss();
    }
}
