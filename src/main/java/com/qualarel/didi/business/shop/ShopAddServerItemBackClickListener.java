/*
 * Click handler that forwards a back click to the ShopAddServerItemActivity's onBackPressed, the
 * same as the system back key.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class ShopAddServerItemBackClickListener implements View.OnClickListener {
    final ShopAddServerItemActivity activity;

    ShopAddServerItemBackClickListener(ShopAddServerItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.onBackPressed();
    }
}
