/*
 * Network listener that passes every response, whatever its code, straight to the main activity's
 * handleResponse on the thread that delivers it.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.common.net.ResponseListener;

class ShopMainResponseCallback implements ResponseListener {
    final ShopMainActivity activity;

    ShopMainResponseCallback(ShopMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Response result) {
        this.activity.handleResponse(result);
    }
}
