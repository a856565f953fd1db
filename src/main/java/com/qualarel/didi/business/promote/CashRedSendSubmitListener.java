/*
 * Validates the send form on submit and stops at the first problem with a short toast: an empty
 * count, a count of exactly 0, empty money (the message depends on mode), or amountInvalid. A form
 * that passes goes straight to submitOrder when no image path is set, or to requestSend first when
 * one is.
 */
package com.qualarel.didi.business.promote;

import android.view.View;
import android.widget.Toast;

import com.qualarel.didi.business.notice.TipsToast;

/**
 * 提交
 */
class CashRedSendSubmitListener implements View.OnClickListener {
    final CashRedSend send;

    CashRedSendSubmitListener(CashRedSend send) {
        this.send = send;
    }

    @Override
    public void onClick(View v) {

        String numcount = send.numEdit.getText().toString();
        String money = send.moneyEdit.getText().toString();

        if ("".equals(numcount)) {
            TipsToast.show(send, "请输入红包个数", Toast.LENGTH_SHORT);
            return;
        }

        if ("0".equals(numcount)) {
            TipsToast.show(send, "红包个数不能为0", Toast.LENGTH_SHORT);
            return;
        }

        if ("".equals(money)) {
            if (send.mode == 1) {
                TipsToast.show(send, "请输入单个红包金额", Toast.LENGTH_SHORT);
            } else {
                TipsToast.show(send, "请输入红包总金额", Toast.LENGTH_SHORT);
            }
            return;
        }

        if (send.amountInvalid) {
            // amountInvalid covers two cases: a total over 100000 gets the cap message, and
            // anything else gets the 0.01 minimum message.
            if (send.totalMoney > 100000D) {
                TipsToast.show(send, "红包总额不可超过100000元", Toast.LENGTH_SHORT);
            } else {
                TipsToast.show(send, "单个红包金额不能低于0.01 元", Toast.LENGTH_SHORT);
            }
            return;
        }

        if (send.imagePath == null || "".equals(send.imagePath)) {

            send.submitOrder();

        } else {
            send.requestSend();
        }
    }
}
