/*
 * Receives the server's answer to a comment reply. Only an OK code closes the screen, through
 * ReplyCommentFinishTask on the UI thread. Any other code leaves the screen open with nothing
 * shown.
 */
package com.qualarel.didi.business.order;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;

class ReplyCommentResultListener implements ResponseListener {
    final Order_ReplyComment activity;

    ReplyCommentResultListener(Order_ReplyComment activity) {
        this.activity=activity;
    }

    @Override
    public void onResult(ResponseListener.Response receveInfo) {
        Logger.debug("Order_ReplyComment", "receveInfo.getJsonStr=" + receveInfo.getData());
        switch (receveInfo.getCode()) {

            case OK:
                activity.runOnUiThread(new ReplyCommentFinishTask(this));
                break;
            default:
                break;
        }
    }
}
