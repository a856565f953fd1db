/*
 * Forwards every order-list response to the fragment's handleResponse, which posts the row parsing
 * to the UI thread.
 */
package com.qualarel.didi.business.order;

class OrderListResponseListener implements com.qualarel.didi.business.common.net.ResponseListener {
    final ExchangeOrderListFragment fragment;

    OrderListResponseListener(ExchangeOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Response response) {
        fragment.handleResponse(response);

    }
}
