/*
 * Closes ShopCarObjectDetailActivity by calling finish, returning to the screen that started it
 * without setting any result.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class CloseClickListener implements android.view.View.OnClickListener {
    final ShopCarObjectDetailActivity activity;
    CloseClickListener(ShopCarObjectDetailActivity shopCarObjectDetailActivity) {
        super();
        this.activity = shopCarObjectDetailActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
