/*
 * Runs on the UI thread after a successful delete: it removes the listener's bean from the
 * adapter's list, lowers the unread count and refreshes.
 */
package com.qualarel.didi.business.order;

class DeleteRunnable implements Runnable {
    final DeleteCallback owner;
    private final int position;

    DeleteRunnable(DeleteCallback owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run() {
        owner.owner.adapter.items.remove(owner.owner.orderDidiIntentBean);
        Order.decrementUnreadCount();
        owner.owner.adapter.notifyDataSetChanged();
    }
}
