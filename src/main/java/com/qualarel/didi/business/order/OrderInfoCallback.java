/*
 * Response listener that logs the raw response data and hands the whole response to
 * info.handleConnectResponse, whatever its result code.
 */
package com.qualarel.didi.business.order;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;

class OrderInfoCallback implements ResponseListener {
    final OrderDidiIntentInfo info;

    OrderInfoCallback(OrderDidiIntentInfo info) {
        this.info = info;
    }

    @Override
    public void onResult(ResponseListener.Response response) {

        Logger.info("order_info", "---receiveInfo.getJsonStr()-" + response.getData());
        info.handleConnectResponse(response);
    }
}
