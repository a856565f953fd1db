/*
 * Back-button click handler that forwards the click to ShopMyDistribution.onBackPressed, so it
 * acts like the system back key.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class ShopMyDistributionBackListener implements View.OnClickListener {
    final ShopMyDistribution distribution;

    ShopMyDistributionBackListener(ShopMyDistribution distribution) {
        super();
        this.distribution = distribution;
    }

    @Override
    public void onClick(View v) {
        distribution.onBackPressed();
    }
}
