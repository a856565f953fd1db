/*
 * Popup item listener that closes ShopMyDistributionOffFragment's dialog and does nothing else.
 * fragment.dialog must already be set when the click arrives.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.view.BasePopupWindow;

class ShopDismissDialogClickListener implements BasePopupWindow.PopupItemClickListener {

    final ShopMyDistributionOffFragment fragment;

    ShopDismissDialogClickListener(ShopMyDistributionOffFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v) {
        fragment.dialog.dismiss();
    }
}
