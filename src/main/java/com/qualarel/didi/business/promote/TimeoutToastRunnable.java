/*
 * Shows a long retry toast on the activity, posted to the UI thread by PayResponseListener when it
 * resends after a timeout.
 */
package com.qualarel.didi.business.promote;

import android.widget.Toast;

class TimeoutToastRunnable implements Runnable {

    final PayResponseListener parent;

    TimeoutToastRunnable(PayResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Toast.makeText(parent.activity, "超时重试", Toast.LENGTH_LONG).show();
    }
}
