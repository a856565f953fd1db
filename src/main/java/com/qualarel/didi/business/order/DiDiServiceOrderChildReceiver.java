/*
 * Logs each list response twice, once through Logger and once to standard output, both tagged with
 * the fragment's status. It then passes the response on unchanged to the fragment.
 */
package com.qualarel.didi.business.order;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;

/**
 * 服务订单列表数据接收器
 */
class DiDiServiceOrderChildReceiver implements ResponseListener {
    final ServiceOrderFragment fragment;

    DiDiServiceOrderChildReceiver(ServiceOrderFragment serviceOrderFragment) {
        fragment=serviceOrderFragment;
    }

    @Override
    public void onResult(ResponseListener.Response receiveInfo) {
        Logger.debug("Order_DiDiServiceOrder_Child_fragment", "--receiveInfo.getJsonStr-" + fragment.status + ":" + receiveInfo.getData());
        System.out.println("--------------receiveInfo.getJsonStr-" + fragment.status + ":" + receiveInfo.getData());
        // No response code is checked here, so every outcome, including failures, is left for
        // handleResponse to sort out.
        fragment.handleResponse(receiveInfo);
    }
}
