/*
 * Runs on the UI thread once the server confirms a delete: it updates the order tabs, passing 3,
 * and closes the order detail activity.
 */
package com.qualarel.didi.business.order;

class DeleteSuccessTask implements Runnable {
    final DeleteResultListener listener;

    DeleteSuccessTask(DeleteResultListener resultListener) {
        listener=resultListener;
    }

    @Override
    public void run() {
        // Order.exchangeController is refreshed before this detail screen finishes.
        Order.exchangeController.refreshTabs(3);
        listener.parent.parent.activity.finish();
    }
}
