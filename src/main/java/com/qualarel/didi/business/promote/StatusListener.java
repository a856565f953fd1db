/*
 * Forwards each network Response to the activity's handler as a message with what 0, the form
 * PromoteChooseHandler expects in msg.obj.
 */
package com.qualarel.didi.business.promote;

import android.os.Message;

import com.qualarel.didi.business.common.Network;

class StatusListener implements Network.ResponseListener {
    final PromoteChooseType activity;

    StatusListener(PromoteChooseType activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Response response) {
        Message message = activity.handler.obtainMessage(0, response);
        activity.handler.sendMessage(message);

    }
}
