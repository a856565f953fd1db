/*
 * Runnable that OrderManager.handleResult posts to the UI thread for a TIMEOUT reply to an ignore,
 * query or delete request. Running it shows the server's info text as a short LoadingToast.
 */
package com.qualarel.didi.business.order;

import android.content.Context;
import android.widget.Toast;

import com.qualarel.didi.business.notice.LoadingToast;

class ToastResultTimeout implements Runnable {
    final OrderManager owner;
    private final Context context;
    private final String message;

    ToastResultTimeout(OrderManager orderManager, Context context, String info) {
        owner = orderManager;
        this.context = context;
        message = info;
    }

    @Override
    public void run() {
        LoadingToast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
