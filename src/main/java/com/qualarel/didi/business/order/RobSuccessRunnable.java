/*
 * Runs on the UI thread after a successful grab, storing the payer from the reply on the bean and
 * refreshing the list.
 */
package com.qualarel.didi.business.order;

class RobSuccessRunnable implements Runnable {
    final RobCallback owner;
    private final OrderDidiIntentBean orderDidiIntentBean;
    private final String payer;

    RobSuccessRunnable(RobCallback owner, OrderDidiIntentBean orderDidiIntentBean, String payer) {
        this.owner = owner;
        this.orderDidiIntentBean = orderDidiIntentBean;
        this.payer = payer;
    }

    @Override
    public void run() {
        orderDidiIntentBean.setPrice(OrderStatus.STATUS_ALREADYROB.getValue());
        // This payer is what ConnectClickListener later passes to onAction.
        orderDidiIntentBean.setPayer(payer);
        owner.owner.adapter.notifyDataSetChanged();
    }
}
