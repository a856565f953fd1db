/*
 * Click listener that forwards to the activity's onBackPressed, so the on-screen back button acts
 * like the system back key.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class SelectTypeBackClickListener implements View.OnClickListener {
    final ShopCarObjectSelectType activity;

    SelectTypeBackClickListener(ShopCarObjectSelectType activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
