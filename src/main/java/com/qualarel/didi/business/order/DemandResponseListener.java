/*
 * Receives the network result of a demand list request, logs the raw data and hands the response
 * to OrderDemandFragment.handleResponse, which moves the work to the UI thread; requestData makes
 * a new instance for each call.
 */
package com.qualarel.didi.business.order;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;

/**
 * 请求需求响应
 */
class DemandResponseListener implements ResponseListener {
    final OrderDemandFragment fragment;

    DemandResponseListener(OrderDemandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ResponseListener.Response receiveInfo) {
        Logger.debug("Order_DiDiOrderDemandChild_Fragment", "---receiveInfo.getjsonstr==" + receiveInfo.getData());
        fragment.handleResponse(receiveInfo);
    }
}
