/*
 * Popup-menu action that opens the GoodsAgent screen for the captured goods id and then dismisses
 * the fragment's shared popup menu.
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.goodscenter.GoodsAgent;
import com.qualarel.didi.business.view.BasePopupWindow;

class GoodsDetailClickListener implements BasePopupWindow.PopupItemClickListener {
    private final String goodsId;
    final ShopMyDistributionFragment fragment;

    GoodsDetailClickListener(ShopMyDistributionFragment shopMyDistributionFragment, String goodsId) {
        this.fragment = shopMyDistributionFragment;
        this.goodsId = goodsId;
    }

    @Override
    public void onItemClick(View v) {
        Intent intent = new Intent(fragment.activity, GoodsAgent.class);
        // The goods id travels under the plain key "id".
        intent.putExtra("id", goodsId);
        fragment.startActivity(intent);
        // The menu is dismissed only after startActivity, so it closes while the new screen opens.
        fragment.popupMenu.dismiss();
    }
}
