/*
 * Runnable that shows its stored message through LoadingToast, passing 0 as the third argument, so
 * a toast can be posted from code that must show it on another thread.
 */
package com.qualarel.didi.business.common;

import android.content.Context;

import com.qualarel.didi.business.notice.LoadingToast;

/**
 * 显示Toast
 *
 */
class ToastRunnable implements Runnable {
    private final String message;
    private final Context context;

    ToastRunnable(Context cxt, String message) {
        this.context = cxt;
        this.message = message;
    }
    @Override
    public void run() {
        LoadingToast.makeText(context, message, 0).show();
    }
}
