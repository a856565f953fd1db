/*
 * Validates and submits the voucher form when the send button is tapped. Nothing happens while the
 * error tip is visible. When submitting is enabled, the end date must not fall before the start
 * date. Otherwise a notice tells which field blocks sending.
 */
package com.qualarel.didi.business.promote;

import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.LoadingToast;

/**
 * 发放点击监听
 */
class ClientVoucherSendClickListener implements View.OnClickListener {
    final SendVoucherForClient client;

    ClientVoucherSendClickListener(SendVoucherForClient client) {
        this.client = client;
    }

    @Override
    public void onClick(View v) {

        if (client.errorTipView.getVisibility() == View.GONE) {
            if (client.submitEnabled) {//发放按钮可点击
                // Both dates are compared in milliseconds, so equal dates pass: a start and end on
                // the same day submit.
                if (client.parseDateMillis(client.endDate) >= client.parseDateMillis(client.startDate)) {//结束日期大于等于开始日期
                    client.submitVoucher();
                } else {
                    client.showNotice(client
                            .getResources()
                            .getString(R.string.send_red_packets_toast1), LoadingToast.LoadState.LOAD_FAILURE);
                }
            } else {//发放按钮不可点击
                // The checks run in order, and only the first one that fails shows a notice. If
                // all three pass while submit is disabled, no notice appears.
                if (!(client.validFlags[0])) {
                    client.showNotice(client.getResources().getString(R.string.send_red_packets_toast2), LoadingToast.LoadState.LOAD_FAILURE);
                } else if (!client.validFlags[1]) {
                    client.showNotice(client.getResources().getString(R.string.send_red_packets_toast5), LoadingToast.LoadState.LOAD_FAILURE);
                } else if (client.checkedProjects.size() == 0) {
                    client.showNotice(client.getResources().getString(R.string.send_red_packets_toast5), LoadingToast.LoadState.LOAD_FAILURE);
                }
            }
        }
    }
}
