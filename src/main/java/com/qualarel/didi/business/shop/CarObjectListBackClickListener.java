/*
 * Sends a tap on the list screen's back control to ShopCarObjectList.onBackPressed, so it acts
 * like the system back key.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class CarObjectListBackClickListener implements android.view.View.OnClickListener {
    final ShopCarObjectList activity;
    CarObjectListBackClickListener(ShopCarObjectList shopCarObjectList) {
        super();
        this.activity = shopCarObjectList;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
