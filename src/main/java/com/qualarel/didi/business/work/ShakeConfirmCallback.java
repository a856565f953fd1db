package com.qualarel.didi.business.work;

import com.qualarel.didi.business.order.OrderDataLoader.ListCallback;

class ShakeConfirmCallback implements ListCallback {
    final ShakeConfirmClickListener parent;

    ShakeConfirmCallback(ShakeConfirmClickListener parent){
            this.parent = parent;

    }
    /**
     * Both outcomes are posted to the UI thread because they touch views. sid and data are not
     * used.
     */
    @Override
    public void onResult(final String sid, final String data) {
        parent.activity.runOnUiThread(new ShakeConfirmSuccessRunnable(this));
    }

    @Override
    public void onError(final String errInfo) {
        parent.activity.runOnUiThread(new ShakeToastRunnable( this, errInfo));
    }

}
