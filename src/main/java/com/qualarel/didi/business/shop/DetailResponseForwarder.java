/*
 * Passes each network response for the detail screen to the activity's handleResult, so parsing
 * happens in the activity rather than here.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.common.net.ResponseListener;

class DetailResponseForwarder implements ResponseListener {
    final ShopMyDistributionDetailActivity activity;

    DetailResponseForwarder(ShopMyDistributionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ResponseListener.Response response) {
        this.activity.handleResult(response);
    }
}
