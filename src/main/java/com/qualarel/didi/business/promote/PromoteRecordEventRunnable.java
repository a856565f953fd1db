/*
 * Only a received MsgSystemBean of the system type checked below has any effect; its ext id names
 * the record whose claim count goes up by one.
 */
package com.qualarel.didi.business.promote;

import com.qualarel.didi.business.msg.Msg;
import com.qualarel.didi.business.msg.MsgCenterManager;
import com.qualarel.didi.business.msg.MsgSystemBean;

class PromoteRecordEventRunnable implements Runnable {
    private final MsgCenterManager.MsgListener.MsgEvent eventType;
    private final Msg msg;
    final PromoteRecord record;

    PromoteRecordEventRunnable(PromoteRecord record, MsgCenterManager.MsgListener.MsgEvent eventType, Msg msg) {
        this.record = record;
        this.eventType = eventType;
        this.msg = msg;
    }

    @Override
    public void run() {
        if (MsgCenterManager.MsgListener.MsgEvent.RECEIVE_MSG == eventType && msg instanceof MsgSystemBean) {
            MsgSystemBean systemMsg = (MsgSystemBean) msg;
            // system messages of this type carry the id of a record whose claim count went up
            if (systemMsg.getSystemType() == 237) {
                String id = systemMsg.getExtId();
                // Each tab fragment keeps its own records, so all three are told; a fragment that
                // has no record with that id leaves its list unchanged.
                this.record.allFragment.incrementClaimCount(id);
                this.record.cashFragment.incrementClaimCount(id);
                this.record.voucherFragment.incrementClaimCount(id);
            }
        }
    }
}
