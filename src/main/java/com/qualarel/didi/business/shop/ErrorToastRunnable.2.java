package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.notice.LoadingToast;

/**
 * Shows the server's failure message as a failure notice, then logs it through the owning
 * fragment.
 */
class ErrorToastRunnable implements Runnable {

    final SubmitResultHandler owner;

    private final String message;

    ErrorToastRunnable(SubmitResultHandler owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        owner.fragment.activity.showNotice(message, LoadingToast.LoadState.LOAD_FAILURE);
        ServiceSelectionFragment.logInfo(owner.fragment, "info:" + message);
    }
}
