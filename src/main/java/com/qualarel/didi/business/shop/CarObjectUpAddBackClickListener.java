/*
 * Back-button click handler for ShopCarObjectUpAddActivity; because it goes through onBackPressed,
 * any override of that method in the activity also runs.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class CarObjectUpAddBackClickListener implements View.OnClickListener {
    final ShopCarObjectUpAddActivity activity;

    CarObjectUpAddBackClickListener(ShopCarObjectUpAddActivity shopCarObjectUpAddActivity) {
        this.activity = shopCarObjectUpAddActivity;
    }

    /**
     * Behaves like the system back key.
     */
    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
