/*
 * Logs a network response for the order screen and passes it to the activity's onRequestResult. No
 * thread switch happens, so that method runs on whichever thread delivers the callback.
 */
package com.qualarel.didi.business.work;

import android.util.Log;

import com.qualarel.didi.business.common.Network.ResponseListener;
import com.qualarel.didi.business.common.net.ResponseListener.Response;

class OrderReceiveCallback implements ResponseListener {
    final BusinessOrderActivity activity;

    OrderReceiveCallback(BusinessOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Response receiveInfo) {
        Log.i("dev", "receiveInfo.getJsonStr()=" + receiveInfo.getData());
        activity.onRequestResult(receiveInfo);

    }
}
