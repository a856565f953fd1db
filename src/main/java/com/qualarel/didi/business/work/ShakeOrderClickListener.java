/*
 * Deletes the shown shake order when clicked. It stops the popup's voice, calls deleteDemand with
 * ShakeOrderCallback and closes the popup without waiting for the result.
 */
package com.qualarel.didi.business.work;

import android.view.View;
import android.view.View.OnClickListener;

import com.qualarel.didi.business.order.DemandBean;

class ShakeOrderClickListener implements OnClickListener {
    final  BusinessShakeOrderActivity activity;
    private final  DemandBean order;

    ShakeOrderClickListener(BusinessShakeOrderActivity activity, DemandBean order){
        this.activity = activity;
        this.order = order;
    }
    @Override
    public void onClick(View v) {
        // shakeOrderView is used here before the null check below, so it must exist when this
        // listener fires.
        activity.shakeOrderView.stopVoice();
        activity.orderManager.deleteDemand(activity, order, new ShakeOrderCallback(this));
        if(activity.shakeOrderView != null  && activity.shakeOrderView.isShowing()){
            activity.shakeOrderView.dismiss();
        }

    }

}
