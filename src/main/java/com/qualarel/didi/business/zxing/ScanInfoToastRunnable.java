package com.qualarel.didi.business.zxing;

import android.widget.Toast;

import com.qualarel.didi.business.util.SafeJsonReader;

class ScanInfoToastRunnable implements Runnable {

    ScanInfoToastRunnable(ScanOrderRunnable scanOrderRunnable, SafeJsonReader safejsonreader) {
        owner = scanOrderRunnable;
        data = safejsonreader;
    }

    @Override
    public void run() {
        // Duration 0 is Toast.LENGTH_SHORT. The message comes from the top-level "info", not from
        // "data".
        Toast.makeText(owner.owner.captureActivity, data.getString("info"), 0).show();
        owner.owner.captureActivity.finish();
    }

    final ScanOrderRunnable owner;
    private final SafeJsonReader data;
}
