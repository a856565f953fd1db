/*
 * Posted to the UI thread after each demand response; it calls refreshAdapter to redraw, stop the
 * indicators and clear loading.
 */
package com.qualarel.didi.business.order;

/**
 * 需求刷新任务
 */
class RefreshDemandsTask implements Runnable {
    final OrderDemandFragment fragment;

    RefreshDemandsTask(OrderDemandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshAdapter();
    }
}
