package com.qualarel.didi.business.work;

import android.content.Intent;

import com.qualarel.didi.business.order.OrderStudyCarInfo;
import com.qualarel.didi.business.order.Order_DiDiDemandInfo;

class ShakeDetailOpenRunnable implements Runnable {
    final ShakeDetailClickListener parent;

    ShakeDetailOpenRunnable(ShakeDetailClickListener parent){
            this.parent = parent;

    }
    @Override
    public void run() {
        Intent intent = new Intent();
        intent.putExtra("mid", parent.activity.memberId);
        // Only sid "38" opens OrderStudyCarInfo here. Sid "40" goes to the general demand screen,
        // unlike the confirm path.
        if("38".equals(parent.activity.shakeOrder.getSid())){
            intent.setClass(parent.activity, OrderStudyCarInfo.class);
            intent.putExtra("did", parent.activity.shakeOrder.getDid());
        }else{
            intent.setClass(parent.activity, Order_DiDiDemandInfo.class);
            intent.putExtra("did", parent.activity.shakeOrder.getDid());
            // Only the general demand screen receives service_name.
            intent.putExtra("service_name", parent.activity.shakeOrder.getServiceName());
        }
        parent.activity.startActivity(intent);
        // The popup is closed after the new screen starts. It may already be hidden, hence the
        // check.
        if(parent.activity.shakeOrderView != null  && parent.activity.shakeOrderView.isShowing()){
            parent.activity.shakeOrderView.dismiss();
        }
    }

}
