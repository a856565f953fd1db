/*
 * Popup menu action that asks the fragment to prepare its confirmation popup for one item, then
 * shows that popup.
 */
package com.qualarel.didi.business.shop;

import android.view.Gravity;
import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.view.BasePopupWindow;

class PopupShowListener implements BasePopupWindow.PopupItemClickListener {
    final ShopCarObjectFragmentTab fragment;
    private final int position;
    private final String id;

    PopupShowListener(ShopCarObjectFragmentTab fragment, String id, int position) {
        this.fragment = fragment;
        this.id = id;
        this.position = position;
    }

    @Override
    public void onItemClick(View v) {
        // The item id and list position are handed to showPopup along with the title and message
        // strings taken from the fragment's resources.
        fragment.showPopup(
                fragment.getResources().getString(
                        R.string.shop_main_bottom_pop_hint),
                fragment.getResources().getString(
                        R.string.shop_main_carobject_popw_hint), id, position);
        // The popup is centred in the window that holds listView, with no offset.
        fragment.popupWindow.showAtLocation(fragment.listView, Gravity.CENTER,
                0, 0);
    }
}
