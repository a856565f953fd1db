/*
 * Network listener that wraps each response in a handler message with what 0, so ShopMadianHandler
 * parses it on the handler's thread.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.common.net.ResponseListener;

class ShopMadianResponseForwarder implements ResponseListener {
    final ShopMadianActivity activity;

    ShopMadianResponseForwarder(ShopMadianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Response result) {
        this.activity.handler.sendMessage(this.activity.handler.obtainMessage(0, result));
    }
}
