/*
 * Network callback that wraps each response as what 0 of a message on the activity's
 * uploadHandler, so the response is handled on that handler's thread rather than inside this
 * callback.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.common.net.ResponseListener;

/**
 * 把请求结果转交给 uploadHandler 处理
 * **/
class ResponseForwarder implements ResponseListener {
    final ShopServicerManageCertificationActivity activity;

    ResponseForwarder(ShopServicerManageCertificationActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onResult(Response response) {
        activity.uploadHandler.sendMessage(activity.uploadHandler.obtainMessage(0, response));
    }
}
