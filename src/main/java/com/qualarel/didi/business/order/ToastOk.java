package com.qualarel.didi.business.order;

import android.content.Context;
import android.widget.Toast;

import com.qualarel.didi.business.notice.LoadingToast;

/**
 * GrabDemandHandler posts this to the UI thread on OK. It shows the server's info text.
 */
class ToastOk implements Runnable {
    final GrabDemandHandler owner;
    private final Context context;
    private final String message;

    ToastOk(GrabDemandHandler grabDemandHandler, Context context, String info) {
        owner = grabDemandHandler;
        this.context = context;
        message = info;
    }

    @Override
    public void run() {
        LoadingToast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
