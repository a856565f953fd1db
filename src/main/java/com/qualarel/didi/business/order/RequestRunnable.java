/*
 * Runs on the UI thread after a confirm succeeds: it stores the returned datetime as the bean's
 * order time and moves the bean to request status before refreshing.
 */
package com.qualarel.didi.business.order;

class RequestRunnable implements Runnable {
    final RequestCallback owner;
    private final OrderDidiIntentBean orderDidiIntentBean;
    private final String datetime;

    RequestRunnable(RequestCallback owner, OrderDidiIntentBean orderDidiIntentBean, String datetime) {
        this.owner = owner;
        this.orderDidiIntentBean = orderDidiIntentBean;
        this.datetime = datetime;
    }

    @Override
    public void run() {
        // WaitDoneClickListener later sends this order time to queryOrder, so it has to be set
        // here first.
        orderDidiIntentBean.setOrderTime(datetime);
        orderDidiIntentBean.setStatus(OrderStatus.STATUS_REQUEST.getValue());
        owner.owner.adapter.notifyDataSetChanged();
    }
}
