/*
 * Popup menu handler for the delete choice: on click it has the fragment show its password dialog
 * with two hint strings, the item id and the list position this listener was built with.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.view.BasePopupWindow;

class DeleteConfirmClickListener implements BasePopupWindow.PopupItemClickListener {

    private final String itemId;
    private final int position;
    final ShopServiceOffFragment2 fragment;

    DeleteConfirmClickListener(ShopServiceOffFragment2 fragment, String itemId, int position) {
        this.fragment = fragment;
        this.itemId = itemId;
        this.position = position;
    }

    @Override
    public void onItemClick(View view) {
        fragment.showPasswordDialog(fragment.getResources().getString(R.string.shop_main_bottom_pop_hint),
                fragment.getResources().getString(R.string.shop_main_bottom_pop_shuchu_hint),
                itemId,
                position);
        // The dialog is requested before the popup closes, and both steps go through the same
        // fragment.
        fragment.popupWindow.dismiss();
    }

}
