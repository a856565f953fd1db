package com.qualarel.didi.business.order;

class DeleteSuccessTask implements Runnable {
    final DeleteResultListener listener;

    DeleteSuccessTask(DeleteResultListener resultListener) {
        listener=resultListener;
    }

    @Override
    public void run() {
        // Order.exchangeController is switched before this detail screen finishes.
        Order.exchangeController.switchTo(3);
        listener.parent.parent.activity.finish();
    }
}
