package com.qualarel.didi.business.order;

import android.content.Context;
import android.widget.Toast;

import com.qualarel.didi.business.notice.LoadingToast;

/**
 * DeviceInfoHandler posts this to the UI thread for any other code. It shows the server's info
 * text.
 */
class ToastError implements Runnable {
    final DeviceInfoHandler owner;
    private final Context context;
    private final String message;

    ToastError(DeviceInfoHandler deviceInfoHandler, Context context, String info) {
        owner = deviceInfoHandler;
        this.context = context;
        message = info;
    }

    @Override
    public void run() {
        LoadingToast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
