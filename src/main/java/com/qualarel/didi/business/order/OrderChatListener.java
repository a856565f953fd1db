/*
 * Maps incoming demand messages to order status changes on the detail screen. Only a message whose
 * id equals the screen's didId is acted on. Its action is translated: lost becomes already-robbed,
 * cancel and finish become deal-closed, confirm becomes confirm, and complete becomes comment.
 * Release, or any other action, changes nothing. The chosen status is handed to info.postStatus
 * rather than applied here.
 */
package com.qualarel.didi.business.order;

import android.util.Log;

import com.qualarel.didi.business.chat.DemandIQ;
import com.qualarel.didi.business.chat.DemandManager;
import com.qualarel.didi.business.debug.Logger;

class OrderChatListener implements DemandManager.DemandListener {
    final OrderDidiIntentInfo info;

    OrderChatListener(OrderDidiIntentInfo info) {
        this.info = info;
    }

    @Override
    public void onDemandReceived(DemandIQ message) {
        Logger.debug("zyxc", "===================onReceive===================");
        DemandIQ.DemandAction action = message.getAction();
        String did = message.getId();
        Logger.debug("zyxc", did);
        Logger.debug("zyxc", info.didId);
        Logger.debug("zyxc", action.toString());
        Log.i("lcl", " intentInfo action=" + action);
        // equals is called on info.didId, so didId must be set before messages arrive; ids for
        // other orders are only logged above.
        if (info.didId.equals(did)) {

            // Release is filtered out first, so it never reaches the chain below.
            if (action != DemandIQ.DemandAction.ACTION_RELEASE) {
                if (action == DemandIQ.DemandAction.ACTION_LOST) {
                    info.postStatus(OrderStatus.STATUS_ALREADYROB);
                } else if (action == DemandIQ.DemandAction.ACTION_CANCEL) {
                    info.postStatus(OrderStatus.STATUS_DEALCLOSE);
                }
                // 确认方案
                else if (action == DemandIQ.DemandAction.ACTION_CONFIRM) {
                    Logger.debug("zyxc", "action_confirm");
                    info.postStatus(OrderStatus.STATUS_CONFIRM);
                }
                // 告知完成订单
                else if (action == DemandIQ.DemandAction.ACTION_FINISH) {
                    info.postStatus(OrderStatus.STATUS_DEALCLOSE);
                }
                // 完成订单(确认已完成)
                else if (action == DemandIQ.DemandAction.ACTION_COMPLETE) {
                    info.postStatus(OrderStatus.STATUS_COMMENT);
                }
            }
        }
    }
}
