/*
 * Reloads the voucher details when a pushed system message refers to the voucher on screen. Only a
 * RECEIVE_MSG event with a MsgSystemBean of system type 237 whose extId equals voucherId triggers
 * bindVoucherInfo, with a null view. Everything else is ignored.
 */
package com.qualarel.didi.business.promote;

import com.qualarel.didi.business.msg.Msg;
import com.qualarel.didi.business.msg.MsgCenterManager;
import com.qualarel.didi.business.msg.MsgSystemBean;

class VoucherMsgHandler implements Runnable {
    final SendVoucherInfo owner;
    private final MsgCenterManager.MsgListener.MsgEvent type;
    private final Msg msg;


    VoucherMsgHandler(SendVoucherInfo owner, MsgCenterManager.MsgListener.MsgEvent type, Msg msg) {
        this.owner = owner;
        this.type = type;
        this.msg = msg;
    }

    @Override
    public void run() {
        if (MsgCenterManager.MsgListener.MsgEvent.RECEIVE_MSG == type && msg instanceof MsgSystemBean) {
            MsgSystemBean bean = (MsgSystemBean) msg;
            if (bean.getSystemType() == 237
                    && bean.getExtId().equals(owner.voucherId)) {
                owner.bindVoucherInfo(null);
            }
        }
    }
}
