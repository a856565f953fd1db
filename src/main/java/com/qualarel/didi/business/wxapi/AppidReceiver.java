/*
 * Receives the reply broadcast carrying the payment app id and passes its "appid" extra to the
 * WXPayEntryActivity that registered it.
 */
package com.qualarel.didi.business.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AppidReceiver extends BroadcastReceiver {

    AppidReceiver(WXPayEntryActivity activity) {
    	this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra gives null, which onReceiveAppid only logs.
        String appid = intent.getStringExtra("appid");
        activity.onReceiveAppid(appid);
    }

    private final WXPayEntryActivity activity;
}
