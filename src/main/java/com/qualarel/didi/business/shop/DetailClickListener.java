/*
 * Popup menu action that opens ShopCarObjectDetailActivity for one service item.
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.view.BasePopupWindow;

class DetailClickListener implements BasePopupWindow.PopupItemClickListener {
    final ShopCarObjectFragmentTab fragment;
    private final String id;
    private final String carModels;

    DetailClickListener(ShopCarObjectFragmentTab fragment, String id, String carModels) {
        this.fragment = fragment;
        this.id = id;
        this.carModels = carModels;
    }

    @Override
    public void onItemClick(View v) {
        Logger.info("ShopCarObjectOnFragmentTab","pho is cliecked");
        // The item id travels under "id" and the carModels value under "servertype".
        Intent intent = new Intent(fragment.activity,ShopCarObjectDetailActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("servertype",carModels);
        fragment.startActivity(intent);
        // The popup is dismissed only after the detail screen is started, so it does not stay open
        // over the list when the user comes back.
        fragment.popup.dismiss();
    }
}
