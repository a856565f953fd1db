/*
 * Connects the list's pull gestures to the fragment's loading. Load-more requests the next page
 * with the current cursor, and both gestures skip the request while a load is in progress.
 */
package com.qualarel.didi.business.order;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.view.XListView;

import java.util.ArrayList;

class OrderListRefreshListener implements XListView.XListViewListener {
    final ExchangeOrderListFragment fragment;

    OrderListRefreshListener(ExchangeOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Resetting the cursor to "0" makes the next request fetch the first page again.
        fragment.lastOrderId = "0";
        // A fresh list is made, so a new adapter is built around it and set on the list view.
        fragment.orderList = new ArrayList();

        fragment.adapter = new OrderExchangeAdapter(fragment.getActivity(), R.layout.order_didi_intent_item, fragment.orderList);
        fragment.listView.setAdapter(fragment.adapter);

        if (!fragment.isLoading) {
            fragment.isLoading = true;
            fragment.loadOrders();
        }
    }

    @Override
    public void onLoadMore() {
        if (!fragment.isLoading) {
            fragment.isLoading = true;
            fragment.loadOrders();
        }
    }
}
