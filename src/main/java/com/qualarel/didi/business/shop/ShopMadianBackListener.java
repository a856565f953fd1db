/*
 * Click listener that makes a view act like the system back key by calling the activity's
 * onBackPressed.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class ShopMadianBackListener implements View.OnClickListener {
    final ShopMadianActivity activity;

    ShopMadianBackListener(ShopMadianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
