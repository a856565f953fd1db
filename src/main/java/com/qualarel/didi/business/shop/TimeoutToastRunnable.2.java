package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.notice.LoadingToast;

/**
 * Shows the given message as a failure notice and logs it through the owning fragment.
 */
class TimeoutToastRunnable implements Runnable {

    final SubmitResultHandler owner;

    private final String message;

    TimeoutToastRunnable(SubmitResultHandler owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        owner.fragment.activity.showNotice(message, LoadingToast.LoadState.LOAD_FAILURE);
        ServiceSelectionFragment.logInfo(owner.fragment, "info:" + message);
    }
}
