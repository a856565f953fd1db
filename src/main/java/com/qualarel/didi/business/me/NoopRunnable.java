/*
 * Runnable whose run does nothing. PwdInputWatcher posts it after the last box fills.
 */
package com.qualarel.didi.business.me;

class NoopRunnable implements Runnable {
    final PwdInputWatcher owner;
    @Override
    public void run() {
    }

    NoopRunnable(PwdInputWatcher pwdInputWatcher) {
        owner = pwdInputWatcher;
    }
}
