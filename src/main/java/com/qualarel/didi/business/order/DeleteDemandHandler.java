package com.qualarel.didi.business.order;

import android.content.Context;

import com.qualarel.didi.business.common.net.ResponseListener;

/**
 * Handles deleteDemand responses. handleResult toasts the info text, and the callback gets
 * true only for OK.
 */
class DeleteDemandHandler implements ResponseListener {
    final OrderManager owner;
    private final Context context;
    private final OrderManager.BooleanCallback callback;

    DeleteDemandHandler(OrderManager orderManager, Context context, OrderManager.BooleanCallback callback) {
        owner = orderManager;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResult(Response response) {
        boolean result = owner.handleResult(response, context);
        callback.onResult(result);
    }
}
