/*
 * Back button for the shop info screen; it calls saveAndExit rather than onBackPressed.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class ShopInfoBackClickListener implements View.OnClickListener {
    final ShopInfoActivity activity;

    ShopInfoBackClickListener(ShopInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveAndExit();
    }
}
