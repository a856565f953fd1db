/*
 * Receives the save response, logs its raw data and passes it to ComboSaveResultRunnable on the UI
 * thread. That runnable either finishes the activity or shows a toast, and both must happen on the
 * UI thread.
 */
package com.qualarel.didi.business.work;

import com.qualarel.didi.business.common.Network.ResponseListener;
import com.qualarel.didi.business.common.net.ResponseListener.Response;
import com.qualarel.didi.business.debug.Logger;

class ComboSaveCallback implements ResponseListener {
    final BusinessEditComboContentActivity activity;

    ComboSaveCallback(BusinessEditComboContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final Response receiveInfo) {
        Logger.debug("BusinessEditComboContentActivity", receiveInfo.getData());
        activity.runOnUiThread(new ComboSaveResultRunnable(this, receiveInfo));
    }
}
