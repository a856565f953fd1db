/*
 * Back on the statistics screen logs the click through the activity and finishes it, without
 * setting a result.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class ShopStatisticsBackListener implements View.OnClickListener {

    final ShopStatisticsActivity activity;

    ShopStatisticsBackListener(ShopStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.logMessage("back is clicked");
        activity.finish();
    }
}
