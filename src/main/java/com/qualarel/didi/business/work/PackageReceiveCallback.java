/*
 * Logs the raw package response and hands it unchanged to the activity's onRequestResult. No
 * thread switch happens here, so that method runs on whichever thread calls onResult.
 */
package com.qualarel.didi.business.work;

import com.qualarel.didi.business.common.Network.ResponseListener;
import com.qualarel.didi.business.common.net.ResponseListener.Response;
import com.qualarel.didi.business.debug.Logger;

class PackageReceiveCallback implements ResponseListener {
    final BusinessPackageActivity activity;

    PackageReceiveCallback(BusinessPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Response receiveInfo) {
        Logger.info("dev", "package_receiveInfo.getJsonStr()=" + receiveInfo.getData());
        activity.onRequestResult(receiveInfo);

    }
}
