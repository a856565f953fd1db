/*
 * Runnable for a message-center event on BusinessActivity. It always refreshes the message count,
 * then for received system messages updates local state according to the system type.
 */
package com.qualarel.didi.business.work;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.msg.Msg;
import com.qualarel.didi.business.msg.MsgCenterManager.MsgListener.MsgEvent;
import com.qualarel.didi.business.msg.MsgSystemBean;

/**
 * 刷新消息数量
 */
class ReceiveMsgTask implements Runnable
{
    final BusinessActivity activity;
    private final Msg msg;
    private final MsgEvent type;

    ReceiveMsgTask(BusinessActivity activity, MsgEvent type, Msg msg)
    {
        this.activity = activity;
        this.type = type;
        this.msg = msg;
    }

    @Override
    public void run()
    {
        // Runs for every event type, before any filtering.
        activity.refreshMsgCount();

        // Only RECEIVE_MSG events carrying a MsgSystemBean go further; a null msg fails the
        // instanceof test.
        if (MsgEvent.RECEIVE_MSG == type && msg instanceof MsgSystemBean)
        {
            MsgSystemBean temp = (MsgSystemBean) msg;

            // 推广消息
            if (temp.getSystemType() == 237)
            {
                // Type 237 raises the "promote" count kept by OrderNewsNumHelper.
                OrderNewsNumHelper.increaseNewsNum("promote");
            }
            // 认证更新了
            else if (temp.getSystemType() == 227)
            {
                // Types 227 and 228 set auth to "2" and "0" on the cached user info and write it
                // back through saveUserInfo. Any other system type changes nothing.
                BusinessInfo info = BusinessApplication.getInstance()
                        .getUserInfo();
                info.setAuth("2");
                BusinessApplication.getInstance().saveUserInfo(info);
            }
            // 认证被拒绝
            else if (temp.getSystemType() == 228)
            {
                BusinessInfo info = BusinessApplication.getInstance()
                        .getUserInfo();
                info.setAuth("0");
                BusinessApplication.getInstance().saveUserInfo(info);
            }
        }
    }
}
