package com.qualarel.didi.business.order;

class OrderGrabCallback implements OrderManager.BooleanCallback {
    final OrderGrabClickListener parent;

    OrderGrabCallback(OrderGrabClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Boolean result) {
        // A false result changes nothing.
        if (result) {
            parent.info.orderBean
                    .setStatus(OrderStatus.STATUS_WAITDONE.getValue());
            parent.info.runOnUiThread(new OrderGrabSuccessTask(this));
        }

    }
}
