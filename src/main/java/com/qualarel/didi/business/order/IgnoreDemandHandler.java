package com.qualarel.didi.business.order;

import android.content.Context;

import com.qualarel.didi.business.common.net.ResponseListener;

/**
 * Handles ignoreDemand responses. handleResult shows the toast, and the callback gets true
 * only for OK.
 */
class IgnoreDemandHandler implements ResponseListener {
    final OrderManager owner;
    private final Context context;
    private final OrderManager.BooleanCallback callback;

    IgnoreDemandHandler(OrderManager orderManager, Context context, OrderManager.BooleanCallback callback) {
        owner = orderManager;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResult(Response response) {
        boolean result = owner.handleResult(response,context);
        callback.onResult(result);
    }
}
