/*
 * Click handler that passes a back click to the ShopAddMerberActivity's onBackPressed, so it acts
 * like the system back key.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class ShopAddMerberBackClickListener implements View.OnClickListener {
    final ShopAddMerberActivity activity;

    ShopAddMerberBackClickListener(ShopAddMerberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.onBackPressed();
    }
}
