/*
 * Response listener for the main voucher-info request; it runs a VoucherPayResultTask with the
 * response on the SendVoucherInfo screen's UI thread.
 */
package com.qualarel.didi.business.promote;

import com.qualarel.didi.business.common.net.ResponseListener;

/**
 * 主要的代金券信息结果的处理回调
 */
class InfoCallback implements ResponseListener{

    final SendVoucherInfo info;

    InfoCallback(SendVoucherInfo info) {
        this.info = info;
    }

    @Override
    public void onResult(Response response) {
        info.runOnUiThread(new VoucherPayResultTask(this, response));
    }
}
