/*
 * Runnable that carries one message-center event and its message for PromoteChooseType, to be
 * handled when it runs.
 */
package com.qualarel.didi.business.promote;

import com.qualarel.didi.business.msg.Msg;
import com.qualarel.didi.business.msg.MsgCenterManager;
import com.qualarel.didi.business.msg.MsgSystemBean;

class MsgReceiveRunnable implements Runnable {
    final PromoteChooseType activity;
    private final Msg msg;
    private final MsgCenterManager.MsgListener.MsgEvent msgType;


    MsgReceiveRunnable(PromoteChooseType activity, MsgCenterManager.MsgListener.MsgEvent msgType, Msg msg) {
        this.activity = activity;
        this.msgType = msgType;
        this.msg = msg;
    }

    @Override
    public void run() {
        // Only a RECEIVE_MSG event whose message is a MsgSystemBean is handled. Every other event
        // or message type is ignored, and so is a null msg, because null fails instanceof.
        if(MsgCenterManager.MsgListener.MsgEvent.RECEIVE_MSG
                == msgType && msg instanceof MsgSystemBean){
            //系统消息
            MsgSystemBean systemBean = (MsgSystemBean) msg;
            systemBean.getSystemType();

        }
    }
}
