/*
 * Completes an accepted shake order on the UI thread. It sets the order's push status from its
 * sid, sends the demand message and refreshes the order list. It then opens either a chat through
 * startChatWithSeller or the OrderStudyCarInfo screen.
 */
package com.qualarel.didi.business.work;

import android.content.Intent;

import com.qualarel.didi.business.common.NavigationUtil;
import com.qualarel.didi.business.msg.DemandMessenger;
import com.qualarel.didi.business.order.Order;
import com.qualarel.didi.business.order.OrderStudyCarInfo;

class ShakeConfirmSuccessRunnable implements Runnable {
    final ShakeConfirmCallback callback;

    ShakeConfirmSuccessRunnable(ShakeConfirmCallback callback){
            this.callback = callback;

    }
    @Override
    public void run() {

        // Sids "38" and "40" get push status "4" and every other sid gets "2"; the same split
        // below chooses the next screen.
        if(!"38".equals(callback.clickListener.activity.shakeOrder.getSid()) && !"40".equals(callback.clickListener.activity.shakeOrder.getSid())){
            callback.clickListener.activity.shakeOrder.setPushStatus("2");

        }else{
            callback.clickListener.activity.shakeOrder.setPushStatus("4");
        }
        DemandMessenger.sendDemandMessage(callback.clickListener.activity.shakeOrder,callback.clickListener.activity);
        // The list refresh is skipped when the static demandController is null.
        if(Order.demandController != null) {
            Order.demandController.refreshList("12");
        }

        if(!"38".equals(callback.clickListener.activity.shakeOrder.getSid()) && !"40".equals(callback.clickListener.activity.shakeOrder.getSid())){
            NavigationUtil.startChatWithSeller(callback.clickListener.activity, callback.clickListener.activity.shakeOrder.getUserId(), callback.clickListener.activity.shakeOrder.getIcon(), callback.clickListener.activity.shakeOrder.getNickname());

        }else {
            // For sids "38" and "40" the detail screen gets did and sid, and it is started for a
            // result with request code 0.
            Intent intent = new Intent();
            intent.setClass(callback.clickListener.activity, OrderStudyCarInfo.class);
            intent.putExtra("did", callback.clickListener.activity.shakeOrder.getDid());
            intent.putExtra("sid", callback.clickListener.activity.shakeOrder.getSid());
            callback.clickListener.activity.startActivityForResult(intent, 0);
        }

    }

}
