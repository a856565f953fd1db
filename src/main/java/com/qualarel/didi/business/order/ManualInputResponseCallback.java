/*
 * Receives the manual verification result, logs its body and passes it to the UI thread by
 * response code. OK goes to ManualInputSuccessRunnable and FAILED goes to ManualInputFailRunnable.
 */
package com.qualarel.didi.business.order;

import com.qualarel.didi.business.debug.Logger;

class ManualInputResponseCallback implements com.qualarel.didi.business.common.net.ResponseListener {
    final OrderManualInput activity;

    ManualInputResponseCallback(OrderManualInput activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(com.qualarel.didi.business.common.net.ResponseListener.Response response) {

        Logger.debug("OrderManualInput", "--" + response.getData());
        switch (response.getCode()) {
            case OK:
                activity.runOnUiThread(new ManualInputSuccessRunnable(this, response));
                break;
            case FAILED:
                activity.runOnUiThread(new ManualInputFailRunnable(this, response));
                break;
            // Every code that is neither OK nor FAILED gets the timeout message.
            default:
                activity.runOnUiThread(new ManualInputTimeoutRunnable(this, response));
                break;
        }
    }
}
