/*
 * Popup-menu action for a distribution row: it opens ShopMyDistributionDetailActivity with the
 * captured item id as the itemId extra, then dismisses the fragment's popup menu.
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.view.BasePopupWindow;

class DetailPopupClickListener implements BasePopupWindow.PopupItemClickListener {
    private final String itemId;
    final ShopMyDistributionFragment fragment;

    DetailPopupClickListener(ShopMyDistributionFragment shopMyDistributionFragment, String itemId) {
        this.fragment = shopMyDistributionFragment;
        this.itemId = itemId;
    }

    @Override
    public void onItemClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("itemId", itemId);
        // setClass can come after putExtra because both only fill the same Intent before
        // startActivity reads it.
        intent.setClass(fragment.activity, ShopMyDistributionDetailActivity.class);
        fragment.startActivity(intent);
        fragment.popupMenu.dismiss();
    }
}
