/*
 * Popup item listener that opens GoodsAgent for the stored item, sending its id under the "id"
 * extra. It then closes the fragment's dialog.
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.goodscenter.GoodsAgent;
import com.qualarel.didi.business.view.BasePopupWindow;

class ShopGoodsOpenClickListener implements BasePopupWindow.PopupItemClickListener {

    final ShopMyDistributionOffFragment fragment;
    private final String itemId;

    ShopGoodsOpenClickListener(ShopMyDistributionOffFragment fragment, String itemId) {
        this.fragment = fragment;
        this.itemId = itemId;
    }

    @Override
    public void onItemClick(View v) {
        Intent intent = new Intent(fragment.shopActivity, GoodsAgent.class);
        intent.putExtra("id", itemId);
        fragment.startActivity(intent);
        // The dialog is dismissed only after the activity start has been requested.
        fragment.dialog.dismiss();
    }
}
