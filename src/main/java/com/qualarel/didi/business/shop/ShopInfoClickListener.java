package com.qualarel.didi.business.shop;

import android.view.View;

/**
 * Saves the shop information and leaves the screen through saveAndExit.
 */
class ShopInfoClickListener implements View.OnClickListener {
    final ShopInfoActivity activity;

    ShopInfoClickListener(ShopInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveAndExit();
    }
}
