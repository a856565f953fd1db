/*
 * Popup item listener for the Cancel entry of ShopMyDistributionFragment's action menu. It only
 * closes the fragment's popupMenu, which must already exist when the click arrives.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.view.BasePopupWindow;

class ShopDialogCancelListener implements BasePopupWindow.PopupItemClickListener {

    final ShopMyDistributionFragment fragment;

    ShopDialogCancelListener(ShopMyDistributionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v) {
        fragment.popupMenu.dismiss();
    }
}
