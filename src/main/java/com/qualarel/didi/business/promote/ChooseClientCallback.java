/*
 * Network response listener for the client-choosing screen: it posts each response, together with
 * the page tag the request was made with, to a ChooseClientResultTask on the screen's UI thread.
 */
package com.qualarel.didi.business.promote;

import com.qualarel.didi.business.common.net.ResponseListener;

/**
 * 选择客户结果回调
 */
class ChooseClientCallback implements ResponseListener{
    private final String pageTag;
    final SendVoucherChooseClient chooseClient;

    ChooseClientCallback(SendVoucherChooseClient chooseClient, String pageTag) {
        this.chooseClient = chooseClient;
        this.pageTag = pageTag;
    }

    @Override
    public void onResult(Response response) {
        chooseClient.runOnUiThread(new ChooseClientResultTask(this, response, pageTag));
    }
}
