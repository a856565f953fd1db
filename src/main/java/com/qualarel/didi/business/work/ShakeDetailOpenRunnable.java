/*
 * Opens the detail screen for the current shake order, then closes the order popup.
 */
package com.qualarel.didi.business.work;

import android.content.Intent;

import com.qualarel.didi.business.order.OrderStudyCarInfo;
import com.qualarel.didi.business.order.Order_DiDiDemandInfo;

class ShakeDetailOpenRunnable implements Runnable {
    final ShakeDetailClickListener clickListener;

    ShakeDetailOpenRunnable(ShakeDetailClickListener clickListener){
            this.clickListener = clickListener;

    }
    @Override
    public void run() {
        Intent intent = new Intent();
        // mid is added for both target screens.
        intent.putExtra("mid", clickListener.activity.memberId);
        // Only sid "38" goes to OrderStudyCarInfo with did; any other sid, including "40", goes to
        // Order_DiDiDemandInfo with did and service_name.
        if("38".equals(clickListener.activity.shakeOrder.getSid())){
            intent.setClass(clickListener.activity, OrderStudyCarInfo.class);
            intent.putExtra("did", clickListener.activity.shakeOrder.getDid());
        }else{
            intent.setClass(clickListener.activity, Order_DiDiDemandInfo.class);
            intent.putExtra("did", clickListener.activity.shakeOrder.getDid());
            intent.putExtra("service_name", clickListener.activity.shakeOrder.getServiceName());
        }
        clickListener.activity.startActivity(intent);
        // The popup is closed after startActivity, and only if it exists and is showing.
        if(clickListener.activity.shakeOrderView != null  && clickListener.activity.shakeOrderView.isShowing()){
            clickListener.activity.shakeOrderView.dismiss();
        }
    }

}
