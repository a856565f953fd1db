package com.qualarel.didi.business.order;

import android.content.Context;
import android.widget.Toast;

import com.qualarel.didi.business.notice.LoadingToast;

/**
 * DeviceInfoMarkHandler posts this to the UI thread on TIMEOUT. It shows the server's info text.
 */
class ToastDwTimeout implements Runnable {
    final DeviceInfoMarkHandler owner;
    private final Context context;
    private final String message;

    ToastDwTimeout(DeviceInfoMarkHandler deviceInfoMarkHandler, Context context, String info) {
        owner = deviceInfoMarkHandler;
        this.context = context;
        message = info;
    }

    @Override
    public void run() {
        LoadingToast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
