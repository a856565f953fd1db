/*
 * Popup menu handler that only closes the fragment's shared popup window, for a choice that needs
 * no other action.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.view.BasePopupWindow;

class DismissPopupClickListener implements BasePopupWindow.PopupItemClickListener {

    final ShopServiceOffFragment2 fragment;

    DismissPopupClickListener(ShopServiceOffFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view) {
        fragment.popupWindow.dismiss();
    }

}
