/*
 * Opens the reply-comment screen, passing the activity's orderId as order_id, with request code 2.
 * That screen answers with result code 1, carrying content and relpy_time extras.
 */
package com.qualarel.didi.business.order;

import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.debug.Logger;

class ServiceOrderInfoReplyListener implements View.OnClickListener {
    final Order_ServiceOrderInfo activity;

    ServiceOrderInfoReplyListener(Order_ServiceOrderInfo activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        Logger.debug("Order_ServiceOrderInfo", "点击回复按钮");
        Intent replyIntent = new Intent(activity, Order_ReplyComment.class);
        replyIntent.putExtra("order_id", activity.orderId);
        activity.startActivityForResult(replyIntent, 2);
    }
}
