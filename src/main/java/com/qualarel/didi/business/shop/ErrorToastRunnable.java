/*
 * Shows a server failure message on the UI thread through one of two paths, picked by which
 * constructor built it.
 */
package com.qualarel.didi.business.shop;

import android.widget.Toast;

import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.notice.TipsToast;

/**
 * Built from a SubmitResultHandler, it shows the server's failure message as a failure notice,
 * then logs it through the owning fragment.
 */
class ErrorToastRunnable implements Runnable {
    private final String message;
    private final int code;

    /**
     * Set only by the GoodsStatusCallback constructor; exactly one of owner and handler is
     * non-null.
     */
    final GoodsStatusCallback owner;

    final SubmitResultHandler handler;

    ErrorToastRunnable(GoodsStatusCallback owner, int code, String message) {
        this.owner = owner;
        this.handler = null;
        this.code = code;
        this.message = message;
    }

    ErrorToastRunnable(SubmitResultHandler handler, String message) {
        this.owner = null;
        this.handler = handler;
        this.code = 0;
        this.message = message;
    }

    @Override
    public void run() {
        // Returning here keeps the owner path from running, since owner is null whenever handler
        // is set.
        if (handler != null) {
            handler.fragment.activity.showNotice(message, LoadingToast.LoadState.LOAD_FAILURE);
            handler.fragment.logMessage("info:" + message);
            return;
        }
        // For GoodsStatusCallback, code is the response's status field; a toast appears only when
        // it is 0, so a failure with any other status shows nothing.
        if (this.code == 0) {
            TipsToast.show(this.owner.outer.shopActivity, this.message, Toast.LENGTH_LONG);
        }

    }
}
