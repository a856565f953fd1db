package com.qualarel.didi.business.shop;

import android.view.View;

/**
 * Sends the title-bar back button to onBackPressed, so it behaves like the system back key.
 */
class BackClickListener3 implements View.OnClickListener {
    final ShopCarObjectSelectType activity;

    BackClickListener3(ShopCarObjectSelectType activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
