/*
 * Opens a chat through NavigationUtil.startChatWithSeller. It passes the user id, photo and
 * nickname from the detail activity's orderBean as they are at click time.
 */
package com.qualarel.didi.business.order;

import android.view.View;

import com.qualarel.didi.business.common.NavigationUtil;

class ServiceOrderInfoContactListener implements View.OnClickListener {
    final Order_ServiceOrderInfo activity;

    ServiceOrderInfoContactListener(Order_ServiceOrderInfo activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View arg0) {
        NavigationUtil.startChatWithSeller(activity, activity.orderBean.getUserId(), activity.orderBean.getUserPhoto(), activity.orderBean.getUserNickname());
    }
}
