/*
 * Hands each response to ShopServicerResultHandler through runOnUiThread, so the reply is parsed
 * and shown on the UI thread whichever thread delivered it.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.common.net.ResponseListener;

class ShopServicerCallbackPoster implements ResponseListener {

    final ShopServicerNewManageActivity activity;

    ShopServicerCallbackPoster(ShopServicerNewManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ResponseListener.Response response) {
        activity.runOnUiThread(new ShopServicerResultHandler(this, response));
    }
}
