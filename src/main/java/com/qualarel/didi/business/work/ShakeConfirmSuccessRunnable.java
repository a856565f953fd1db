package com.qualarel.didi.business.work;

import android.content.Intent;

import com.qualarel.didi.business.common.NavigationUtil;
import com.qualarel.didi.business.msg.DemandMessenger;
import com.qualarel.didi.business.order.Order;
import com.qualarel.didi.business.order.OrderStudyCarInfo;

class ShakeConfirmSuccessRunnable implements Runnable {
    final ShakeConfirmCallback parent;

    ShakeConfirmSuccessRunnable(ShakeConfirmCallback parent){
            this.parent = parent;

    }
    @Override
    public void run() {

        // Sids "38" and "40" get push status "4" and open OrderStudyCarInfo. Every other sid gets
        // "2" and opens a personal chat.
        if(!"38".equals(parent.parent.activity.shakeOrder.getSid()) && !"40".equals(parent.parent.activity.shakeOrder.getSid())){
            parent.parent.activity.shakeOrder.setPushStatus("2");

        }else{
            parent.parent.activity.shakeOrder.setPushStatus("4");
        }
        // The message carries the push status set just above, so that step must come first.
        DemandMessenger.sendDemandMessage(parent.parent.activity.shakeOrder,parent.parent.activity);
        // The controller is static and may be unset, so the refresh is skipped when it is null.
        if(Order.demandController != null) {
            Order.demandController.refreshList("12");
        }

        if(!"38".equals(parent.parent.activity.shakeOrder.getSid()) && !"40".equals(parent.parent.activity.shakeOrder.getSid())){
            NavigationUtil.startChatWithSeller(parent.parent.activity, parent.parent.activity.shakeOrder.getUserId(), parent.parent.activity.shakeOrder.getIcon(), parent.parent.activity.shakeOrder.getNickname());

        }else {
            Intent intent = new Intent();
            intent.setClass(parent.parent.activity, OrderStudyCarInfo.class);
            intent.putExtra("did", parent.parent.activity.shakeOrder.getDid());
            intent.putExtra("sid", parent.parent.activity.shakeOrder.getSid());
            // Request code 0 sends the result back to the shake activity.
            parent.parent.activity.startActivityForResult(intent, 0);
        }

    }

}
