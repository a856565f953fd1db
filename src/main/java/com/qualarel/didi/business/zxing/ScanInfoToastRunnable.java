/*
 * For a type "2" verify reply, shows the top-level message and then closes the capture screen,
 * which it reaches through ScanOrderRunnable's owner chain.
 */
package com.qualarel.didi.business.zxing;

import android.widget.Toast;

import com.qualarel.didi.business.util.SafeJsonReader;

class ScanInfoToastRunnable implements Runnable {

    ScanInfoToastRunnable(ScanOrderRunnable scanOrderRunnable, SafeJsonReader reply) {
        owner = scanOrderRunnable;
        this.reply = reply;
    }

    @Override
    public void run() {
        // The message comes from the top-level "info", not from "data".
        Toast.makeText(owner.owner.captureActivity, reply.getString("info"), Toast.LENGTH_SHORT).show();
        owner.owner.captureActivity.finish();
    }

    final ScanOrderRunnable owner;
    private final SafeJsonReader reply;
}
