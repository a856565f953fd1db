/*
 * Passes each response to the activity's handler as message what 0, with the response as obj, so
 * it is handled on that handler's looper rather than on the network callback's thread.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.common.net.ResponseListener;

class ShopServicerMessageForwarder implements ResponseListener {

    final ShopServicerNewManageActivity activity;

    ShopServicerMessageForwarder(ShopServicerNewManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ResponseListener.Response response) {
        activity.handler.sendMessage(activity.handler.obtainMessage(0, response));
    }
}
