/*
 * Back-button click handler that forwards the click to
 * ShopMyDistributionDetailActivity.onBackPressed, so it acts like the system back key.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class ShopMyDistributionDetailBackListener implements View.OnClickListener {
    final ShopMyDistributionDetailActivity activity;

    ShopMyDistributionDetailBackListener(ShopMyDistributionDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
