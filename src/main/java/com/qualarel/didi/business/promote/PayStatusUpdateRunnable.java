/*
 * Runs on the UI thread, posted by PayResponseDispatcher, and applies an order-status reply to
 * CashRedPay. On OK it shows the pay layout, fills the name, total and balance views, and copies
 * the same values into activity.order for later checks. On RECONNECT it releases the old status
 * request and loads the status again. Every other code is ignored.
 */
package com.qualarel.didi.business.promote;

import android.view.View;

import com.qualarel.didi.business.common.net.ResponseListener.Response;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class PayStatusUpdateRunnable implements Runnable {


    final PayResponseDispatcher dispatcher;

    private final Response response;

    PayStatusUpdateRunnable(PayResponseDispatcher dispatcher, Response response) {
        this.dispatcher = dispatcher;
        this.response = response;
    }

    @Override
    public void run() {

        Logger.error("devuser", "redjson:" + response.getData());

        switch (response.getCode()) {
            case OK:
                try {
                    // The layout is made visible before parsing, so a bad body leaves it shown
                    // with the old texts.
                    dispatcher.activity.payLayout.setVisibility(View.VISIBLE);
                    SafeJsonReader help = new SafeJsonReader(new JSONObject(response.getData()));
                    SafeJsonReader orderInfo = new SafeJsonReader(help.getJsonObject("data"));

                    dispatcher.activity.nameText.setText(orderInfo.getString("name"));
                    dispatcher.activity.realMoneyText.setText("￥" + orderInfo.getString("total"));//实付金额
                    dispatcher.activity.balanceMoneyText.setText("(￥" + orderInfo.getString("balance") + ")");//零钱余额


                    dispatcher.activity.order.setTotal(orderInfo.getString("total"));//实际金额
                    // orderTitle carries the balance here. PayClickListener compares it with total
                    // as numbers, so both must stay plain numeric strings.
                    dispatcher.activity.order.setOrderTitle(orderInfo.getString("balance"));// 零钱余额
                    dispatcher.activity.order.setAmount("零钱(￥" + orderInfo.getString("balance") + ")");//零钱余额和支付方式
                    dispatcher.activity.order.setPayName("使用零钱支付");


                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                break;
            case RECONNECT:
                // The previous statusRequest is released before loadOrderStatus is called again.
                dispatcher.activity.statusRequest.release();
                dispatcher.activity.loadOrderStatus();
                break;
        }
    }

}
