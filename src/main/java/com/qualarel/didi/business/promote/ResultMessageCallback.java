/*
 * Forwards each server response to SendVoucherForClient's handler as a message with what 0 and the
 * response as its object, so the handler processes it on its own thread.
 */
package com.qualarel.didi.business.promote;

import com.qualarel.didi.business.common.net.ResponseListener;

/**
 * 服务器返回信息，向管理主线程传递处理消息的管理类
 */
class ResultMessageCallback implements ResponseListener {
    final SendVoucherForClient client;

    ResultMessageCallback(SendVoucherForClient client) {
        this.client = client;
    }

    @Override
    public void onResult(Response response) {
        client.handler.sendMessage(client.handler.obtainMessage(0, response));
    }
}
