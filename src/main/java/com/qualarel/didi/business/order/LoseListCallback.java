/*
 * Order-count listener that passes each new count text straight to the static
 * Order.setUnreadCountText.
 */
package com.qualarel.didi.business.order;

class LoseListCallback implements OrderListFragment.OrderCountListener {
    final OrderDidiLoseList list;

    LoseListCallback(OrderDidiLoseList list) {
        this.list = list;
    }

    @Override
    public void onCountChanged(String content) {
        Order.setUnreadCountText(content);
    }
}
