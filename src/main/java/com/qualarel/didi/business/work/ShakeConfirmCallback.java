/*
 * Moves the result of loadShopAuth onto the UI thread: success runs ShakeConfirmSuccessRunnable
 * and failure shows the error text in a toast; sid and data are not used.
 */
package com.qualarel.didi.business.work;

import com.qualarel.didi.business.order.OrderDataLoader.ListCallback;

class ShakeConfirmCallback implements ListCallback {
    final ShakeConfirmClickListener clickListener;

    ShakeConfirmCallback(ShakeConfirmClickListener clickListener){
            this.clickListener = clickListener;

    }
    @Override
    public void onResult(final String sid, final String data) {
        clickListener.activity.runOnUiThread(new ShakeConfirmSuccessRunnable(this));
    }

    @Override
    public void onError(final String errInfo) {
        clickListener.activity.runOnUiThread(new ShakeToastRunnable( this, errInfo));
    }

}
