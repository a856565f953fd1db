/*
 * Turns pull-to-refresh and load-more gestures into requests for OrderDemandFragment through its
 * shared paging fields. Refresh rewinds lastTime to "0" and swaps in a new list and adapter before
 * asking for the first page. Load-more asks for the page after the current lastTime. Both set the
 * fragment's loading flag before requesting, and refreshAdapter clears it once a response has been
 * handled.
 */
package com.qualarel.didi.business.order;

import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.view.XListView;

import java.util.ArrayList;

/**
 * 需求 刷新监听
 */
class DemandRefreshListener implements XListView.XListViewListener {
    final OrderDemandFragment fragment;

    DemandRefreshListener(OrderDemandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        Logger.debug("Order_DiDiOrderDemandChild_Fragment", "onRefresh is run");
        // While a load is pending nothing is reset, so its page still appends to the list shown.
        if (!fragment.loading) {
            fragment.lastTime = "0";
            fragment.items = new ArrayList();
            fragment.adapter = new DemandAdapter(fragment.getActivity(), fragment.items);
            fragment.listView.setAdapter(fragment.adapter);
            Logger.debug("Order_DiDiOrderDemandChild_Fragment", "onRefresh getData");
            fragment.loading = true;
            fragment.requestData();
        }
    }

    @Override
    public void onLoadMore() {
        Logger.debug("Order_DiDiOrderDemandChild_Fragment", "onLoadMore is run");
        // Gestures made while a request is pending are dropped instead of queued.
        if (!fragment.loading) {
            fragment.loading = true;
            fragment.requestData();
        }
    }
}
