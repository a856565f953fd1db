/*
 * Network callback for the turnover request. It logs the raw reply data under the wu tag, then
 * passes the whole response to the activity's handleResponse.
 */
package com.qualarel.didi.business.work;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;

class TurnoverInfoCallback implements ResponseListener {

    final BusinessTurnoverActivity activity;

    TurnoverInfoCallback(BusinessTurnoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ResponseListener.Response resp) {
        Logger.info("wu", "turnover_receiveInfo.getJsonStr()=" + resp.getData());
        activity.handleResponse(resp);
    }
}
