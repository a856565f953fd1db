/*
 * Passes each response from the detail request to the activity's handleResponse and then logs its
 * raw data. The log comes after handling, so an exception thrown in handleResponse skips it.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;

class DetailResponseListener implements ResponseListener {
    final ShopCarObjectDetailActivity activity;

    DetailResponseListener(ShopCarObjectDetailActivity shopCarObjectDetailActivity) {
        super();
        activity = shopCarObjectDetailActivity;
    }

    @Override
    public void onResult(com.qualarel.didi.business.common.net.ResponseListener.Response response) {
        activity.handleResponse(response);
        Logger.debug("ShopServerDetailActivity", "receiveInfo:" + response.getData());
    }
}
