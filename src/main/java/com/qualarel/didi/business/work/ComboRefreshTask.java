/*
 * Runnable that raises the unread count for the request message's sid through OrderNewsNumHelper,
 * then has the listener's activity redraw its service list adapter.
 */
package com.qualarel.didi.business.work;

import com.qualarel.didi.business.chat.DemandIQ;

class ComboRefreshTask implements Runnable {

    final ShakeActionListener listener;
    private final DemandIQ message;

    ComboRefreshTask(ShakeActionListener listener, DemandIQ reqMessage) {
        this.listener = listener;
        this.message = reqMessage;
    }

    @Override
    public void run() {
        OrderNewsNumHelper.increaseNewsNum(message.getSid());
        listener.activity.serviceAdapter.notifyDataSetChanged();
    }
}
