/*
 * Runnable that OrderManager.handleResult posts to the UI thread when the code is none of OK,
 * TIMEOUT, NOT_FOUND or FAILED. Running it shows the stored info text as a short LoadingToast.
 */
package com.qualarel.didi.business.order;

import android.content.Context;
import android.widget.Toast;

import com.qualarel.didi.business.notice.LoadingToast;

class ToastResultError implements Runnable {
    final OrderManager owner;
    private final Context context;
    private final String message;

    ToastResultError(OrderManager orderManager, Context context, String info) {
        owner = orderManager;
        this.context = context;
        message = info;
    }

    @Override
    public void run() {
        LoadingToast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
