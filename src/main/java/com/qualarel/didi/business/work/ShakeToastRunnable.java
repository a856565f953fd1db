/*
 * Shows the given message, the error text from ShakeConfirmCallback, as a short plain toast on the
 * shake activity.
 */
package com.qualarel.didi.business.work;

import android.widget.Toast;

class ShakeToastRunnable implements Runnable {
    final ShakeConfirmCallback callback;
    private final String message;

    ShakeToastRunnable(ShakeConfirmCallback callback, String message){
            this.callback = callback;
        this.message=message;

    }
    @Override
    public void run() {
        Toast.makeText(callback.clickListener.activity, message, Toast.LENGTH_SHORT).show();
    }

}
