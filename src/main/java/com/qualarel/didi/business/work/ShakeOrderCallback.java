/*
 * Moves the deleteDemand result onto the UI thread: success runs ShakeSuccessToastRunnable and
 * failure runs ShakeFailToastRunnable. Neither sid, data nor the error text is passed on.
 */
package com.qualarel.didi.business.work;

import com.qualarel.didi.business.order.OrderDataLoader.ListCallback;

class ShakeOrderCallback implements ListCallback {
    final ShakeOrderClickListener clickListener;

    ShakeOrderCallback(ShakeOrderClickListener clickListener){
            this.clickListener = clickListener;

    }
    @Override
    public void onResult(final String sid, final String data) {
        clickListener.activity.runOnUiThread(new ShakeSuccessToastRunnable(this));
    }

    @Override
    public void onError(final String errInfo) {
        clickListener.activity.runOnUiThread(new ShakeFailToastRunnable(this));
    }

}
