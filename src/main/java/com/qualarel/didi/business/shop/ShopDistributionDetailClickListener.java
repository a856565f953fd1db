/*
 * Popup item listener that opens ShopMyDistributionDetailActivity for one item, passing the stored
 * item id as the "itemId" extra. It then closes the fragment's dialog.
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.view.BasePopupWindow;

class ShopDistributionDetailClickListener implements BasePopupWindow.PopupItemClickListener {

    final ShopMyDistributionOffFragment fragment;
    private final String itemId;

    ShopDistributionDetailClickListener(ShopMyDistributionOffFragment fragment, String itemId) {
        this.fragment = fragment;
        this.itemId = itemId;
    }

    @Override
    public void onItemClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("itemId", itemId);
        // The fragment's shopActivity is the context for this explicit intent.
        intent.setClass(fragment.shopActivity, ShopMyDistributionDetailActivity.class);
        fragment.startActivity(intent);
        // The dialog is dismissed after the start request, so the menu goes away as the detail
        // screen opens.
        fragment.dialog.dismiss();
    }
}
