/*
 * Shows the top-level "info" text of a type "2" success as a toast and then closes the
 * manual-input screen.
 */
package com.qualarel.didi.business.order;

import android.widget.Toast;

import com.qualarel.didi.business.util.SafeJsonReader;

class ManualInputInfoRunnable implements Runnable {
    final ManualInputSuccessRunnable parent;
    private final SafeJsonReader data;

    ManualInputInfoRunnable(ManualInputSuccessRunnable parent, SafeJsonReader data) {
        this.parent = parent;
        this.data = data;
    }

    @Override
    public void run() {
        Toast.makeText(parent.callback.activity, data.getString("info"), Toast.LENGTH_SHORT).show();
        // The toast is queued before finish, and a toast is drawn by the system, so it still shows
        // after the activity closes.
        parent.callback.activity.finish();
    }
}
