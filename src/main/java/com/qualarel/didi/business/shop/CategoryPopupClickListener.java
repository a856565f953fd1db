/*
 * Handles one popup-menu item for a distribution list row. It asks the fragment to show its
 * password dialog for the captured goods id and list position, then closes the fragment's shared
 * popup menu.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.view.BasePopupWindow;

class CategoryPopupClickListener implements BasePopupWindow.PopupItemClickListener {
    private final String goodsId;
    private final int position;
    final ShopMyDistributionFragment fragment;

    CategoryPopupClickListener(ShopMyDistributionFragment shopMyDistributionFragment, String goodsId, int position) {
        this.fragment = shopMyDistributionFragment;
        this.goodsId = goodsId;
        this.position = position;
    }

    @Override
    public void onItemClick(View v) {
        // The empty first argument and the trailing 1 go to showPasswordDialog unchanged; what
        // they mean is decided inside that method.
        fragment.showPasswordDialog("", fragment.getResources().getString(R.string.shop_main_bottom_pop_hint), fragment.getResources().getString(R.string.shop_main_distribution_top_popw_hint), goodsId, position, 1);
        fragment.popupMenu.dismiss();
    }
}
