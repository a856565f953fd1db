/*
 * Runs on the UI thread after a complete reply, marking the row's bean as already done and
 * refreshing the list.
 */
package com.qualarel.didi.business.order;

class CompleteRunnable implements Runnable {
    final CompleteCallback owner;
    private final OrderDidiIntentBean orderDidiIntentBean;

    CompleteRunnable(CompleteCallback owner, OrderDidiIntentBean orderDidiIntentBean) {
        this.owner = owner;
        this.orderDidiIntentBean = orderDidiIntentBean;
    }

    @Override
    public void run() {
        orderDidiIntentBean.setStatus(OrderStatus.STATUS_ALREADYDONE.getValue());
        // The adapter is reached through the callback and then its listener.
        owner.owner.adapter.notifyDataSetChanged();
    }
}
