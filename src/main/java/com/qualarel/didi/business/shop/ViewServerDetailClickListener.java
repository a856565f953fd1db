/*
 * Popup menu handler for the detail choice. It opens ShopServerItemDetailActivity with the stored
 * item id as the "id" extra, then closes the fragment's popup.
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.view.BasePopupWindow;

class ViewServerDetailClickListener implements BasePopupWindow.PopupItemClickListener {

    private final String itemId;
    private final ShopServiceOffFragment2 fragment;

    ViewServerDetailClickListener(ShopServiceOffFragment2 fragment, String itemId) {
        this.fragment = fragment;
        this.itemId = itemId;
    }
    
    @Override
    public void onItemClick(View view) {
        Intent intent = new Intent();
        intent.setClass(fragment.activity, ShopServerItemDetailActivity.class);
        intent.putExtra("id", itemId);
        fragment.startActivity(intent);
        // The popup is closed after launching, so the menu does not stay over the list.
        fragment.popupWindow.dismiss();
    }

}
