/*
 * Accepts the shown shake order when clicked. It stops the popup's voice, asks the order manager
 * for shop authorization with ShakeConfirmCallback and closes the popup without waiting for the
 * answer.
 */
package com.qualarel.didi.business.work;

import android.view.View;
import android.view.View.OnClickListener;

import com.qualarel.didi.business.order.DemandBean;

class ShakeConfirmClickListener implements OnClickListener {
    final  BusinessShakeOrderActivity activity;
    private final  DemandBean order;

    ShakeConfirmClickListener(BusinessShakeOrderActivity activity, DemandBean order){
        this.activity = activity;
        this.order = order;
    }
    @Override
    public void onClick(View v) {
        // shakeOrderView is used here before the null check below, so it must already exist when
        // this listener fires.
        activity.shakeOrderView.stopVoice();
        activity.orderManager.loadShopAuth(activity, order, new ShakeConfirmCallback( this));
        if(activity.shakeOrderView != null  && activity.shakeOrderView.isShowing()){
            activity.shakeOrderView.dismiss();
        }

    }

}
