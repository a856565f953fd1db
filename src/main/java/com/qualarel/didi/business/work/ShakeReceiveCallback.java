/*
 * Logs the shake request's response and passes it to handleResponse unless backPressed is set, so
 * a reply that arrives after the user leaves is dropped. No thread switch happens here.
 */
package com.qualarel.didi.business.work;

import com.qualarel.didi.business.common.Network.ResponseListener;
import com.qualarel.didi.business.common.net.ResponseListener.Response;
import com.qualarel.didi.business.debug.Logger;

class ShakeReceiveCallback implements ResponseListener {
    final BusinessShakeOrderActivity activity;

    ShakeReceiveCallback(BusinessShakeOrderActivity activity){
        this.activity = activity;

    }
    @Override
    public void onResult(final Response receiveInfo) {
        Logger.info("devv", "------receiveInfo.getJsonStr()=" + receiveInfo.getData());
        if(activity.backPressed){
            return;
        }
        activity.handleResponse(receiveInfo);
    }

}
