package com.qualarel.didi.business.order;

import android.content.Context;
import android.widget.Toast;

import com.qualarel.didi.business.notice.LoadingToast;

/**
 * ConfirmDemandHandler posts this to the UI thread on FAILED. It shows the server's info text.
 */
class ToastConfirmFailed implements Runnable {
    final ConfirmDemandHandler owner;
    private final Context context;
    private final String message;

    ToastConfirmFailed(ConfirmDemandHandler confirmDemandHandler, Context context, String info) {
        owner = confirmDemandHandler;
        this.context = context;
        message = info;
    }

    @Override
    public void run() {
        LoadingToast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
