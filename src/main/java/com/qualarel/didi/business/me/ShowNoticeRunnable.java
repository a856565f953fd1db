/*
 * Shows a long LoadingToast on PersonVerificationPwd with the message and load state fixed at
 * construction. It is packaged as a Runnable for posting to the UI thread.
 */
package com.qualarel.didi.business.me;

import android.widget.Toast;

import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.notice.LoadingToast.LoadState;

class ShowNoticeRunnable implements Runnable {
    final PersonVerificationPwd owner;
    private final String message;
    private final LoadState state;
    @Override
    public void run() {
        LoadingToast.showLoadingToast(owner, message, Toast.LENGTH_LONG, state);
    }

    ShowNoticeRunnable(PersonVerificationPwd personVerificationPwd, String message, LoadState state) {
        owner = personVerificationPwd;
        this.message = message;
        this.state = state;
    }

}
