/*
 * Receives the reply to the vendor delete request and moves each outcome onto the UI thread. OK
 * runs DeleteSuccessTask. FAILED and TIMEOUT each run a toast task that gets the response. Any
 * other code is ignored.
 */
package com.qualarel.didi.business.order;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;

class DeleteResultListener implements ResponseListener {
    final DeleteConfirmListener parent;

    DeleteResultListener(DeleteConfirmListener deleteConfirmListener) {
        parent=deleteConfirmListener;
    }

    @Override
    public void onResult(ResponseListener.Response receveInfo) {
        Logger.debug("Order_ServiceOrderInfo", "删除==" + receveInfo.getData());
        switch (receveInfo.getCode()) {

            case OK:
                // The activity is reached through parent.parent, from the confirm listener to the
                // delete listener, so that chain of fields must stay set.
                parent.parent.activity.runOnUiThread(new DeleteSuccessTask(this));
                break;
            case FAILED:
                parent.parent.activity.runOnUiThread(new ShowInfoToastRunnable(this, receveInfo));
                break;
            case TIMEOUT:
                parent.parent.activity.runOnUiThread(new ShowInfoToastOnUiRunnable(this, receveInfo));
                break;
            default:
                break;
        }

    }
}
