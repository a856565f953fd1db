/*
 * Posted to the UI thread after each service order response; it calls refreshAdapter to redraw,
 * stop the indicators and clear loading.
 */
package com.qualarel.didi.business.order;

/**
 * 服务订单 刷新任务
 */
class RefreshServiceOrdersTask implements Runnable {
    final ServiceOrderFragment fragment;

    RefreshServiceOrdersTask(ServiceOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshAdapter();
    }
}
