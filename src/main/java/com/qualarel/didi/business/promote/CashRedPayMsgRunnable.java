/*
 * Handles one message-center event on the payment result screen. Only a received system message
 * whose system type is 240 makes the activity query the payment status again; every other event or
 * message is ignored.
 */
package com.qualarel.didi.business.promote;

import com.qualarel.didi.business.msg.Msg;
import com.qualarel.didi.business.msg.MsgCenterManager.MsgListener.MsgEvent;
import com.qualarel.didi.business.msg.MsgSystemBean;

class CashRedPayMsgRunnable implements Runnable {
    final CashRedPayResult activity;
    private final MsgEvent type;
    private final Msg msg;

    CashRedPayMsgRunnable(CashRedPayResult activity, MsgEvent type, Msg msg) {
        this.activity = activity;
        this.type = type;
        this.msg = msg;
    }

    @Override
    public void run() {
        if (MsgEvent.RECEIVE_MSG == type) {
            if (msg instanceof MsgSystemBean) {
                MsgSystemBean systemBean = (MsgSystemBean) msg;
                // 现金红包支付成功
                if (systemBean.getSystemType() == 240) {

                    // No view is available here, so null is passed as loadStatus's view argument.
                    activity.loadStatus(null);
                }
            }
        }
    }
}
