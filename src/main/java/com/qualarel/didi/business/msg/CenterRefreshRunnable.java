/*
 * Runnable that, when run, reaches through the ConnectivityReceiver's activity field and refreshes
 * that activity's no-network view.
 */
package com.qualarel.didi.business.msg;

class CenterRefreshRunnable implements Runnable {
    final ConnectivityReceiver owner;

    CenterRefreshRunnable(ConnectivityReceiver owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.updateNoNetView();
    }
}
