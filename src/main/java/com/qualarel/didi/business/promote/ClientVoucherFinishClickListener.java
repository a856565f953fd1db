/*
 * Closes the voucher screen when the finish button is tapped, by calling finish on the
 * SendVoucherForClient activity.
 */
package com.qualarel.didi.business.promote;

import android.view.View;

/**
 * 完成点击事件监听
 */
class ClientVoucherFinishClickListener implements View.OnClickListener {
    final SendVoucherForClient client;

    ClientVoucherFinishClickListener(SendVoucherForClient client) {
        this.client = client;
    }

    @Override
    public void onClick(View v) {//完成
        client.finish();
    }
}
