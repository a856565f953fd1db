/*
 * Reloads demand details for the chat's demandId as read when this runs, not when it was created.
 */
package com.qualarel.didi.business.chat;

class ReloadRunnable implements Runnable {

    final DemandActionListener listener;

    ReloadRunnable(DemandActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.chat.loadDemandDetail(listener.chat.demandId);
    }
}
