/*
 * Back button for the ShopJianLi screen; it delegates to that activity's onBackPressed.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class ShopJianLiBackClickListener implements View.OnClickListener {
    final ShopJianLi activity;

    ShopJianLiBackClickListener(ShopJianLi activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
