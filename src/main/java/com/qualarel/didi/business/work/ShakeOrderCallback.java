package com.qualarel.didi.business.work;

import com.qualarel.didi.business.order.OrderDataLoader.ListCallback;

class ShakeOrderCallback implements ListCallback {
    final ShakeOrderClickListener parent;

    ShakeOrderCallback(ShakeOrderClickListener parent){
            this.parent = parent;

    }
    /**
     * Neither the server data nor the error text is shown; only a fixed success or failure toast
     * appears.
     */
    @Override
    public void onResult(final String sid, final String data) {
        parent.activity.runOnUiThread(new ShakeSuccessToastRunnable(this));
    }

    @Override
    public void onError(final String errInfo) {
        parent.activity.runOnUiThread(new ShakeFailToastRunnable(this));
    }

}
