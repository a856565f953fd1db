/*
 * Popup menu action that opens ShopCarObjectUpAddActivity in edit mode for one service item.
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.view.BasePopupWindow;

class EditClickListener implements BasePopupWindow.PopupItemClickListener {
    final ShopCarObjectFragmentTab fragment;
    private final String id;
    private final String carModels;
    private final String supPay;

    EditClickListener(ShopCarObjectFragmentTab fragment, String id, String carModels, String supPay) {
        this.fragment = fragment;
        this.id = id;
        this.carModels = carModels;
        this.supPay = supPay;
    }

    @Override
    public void onItemClick(View v) {
        Intent intent = new Intent(fragment.activity,ShopCarObjectUpAddActivity.class);
        intent.putExtra("id",id);
        // The "shopServiceItemEdit" extra carries the localized edit-info label text, read from
        // the fragment's resources. The extras also pass the item id, its carModels value as
        // "servertype" and supPay.
        intent.putExtra("shopServiceItemEdit",fragment.getResources().getString(R.string.shop_main_bottom_pop_bianjixinxi));
        intent.putExtra("servertype",carModels);
        intent.putExtra("supPay",supPay);
        fragment.startActivity(intent);
        // The popup is closed once the edit screen has been started.
        fragment.popup.dismiss();
    }
}
