/*
 * Drives refresh and load-more for ServiceOrderFragment through its paging fields. Refresh rewinds
 * last_id to "0" and the page to 1 and installs a new list and adapter with its callback, then
 * requests only when no load is pending. Load-more advances the page and requests it under the
 * same loading guard.
 */
package com.qualarel.didi.business.order;

import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.view.XListView;

import java.util.ArrayList;

/**
 * 服务订单 刷新监听
 */
class ServiceOrderRefreshListener implements XListView.XListViewListener {
    final ServiceOrderFragment fragment;

    ServiceOrderRefreshListener(ServiceOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        Logger.debug("Order_DiDiServiceOrder_Child_fragment", "onRefresh is run");
        System.out.println("-----------日志标记捕捉getActivity="
                + fragment.getActivity());
        System.out.println("-----------日志标记捕捉order_type=" + fragment.status);
        System.out.println("-----------日志标记捕捉isLoading=" + fragment.loading);
        fragment.lastId = "0";
        fragment.currentPage = 1;
        // The reset happens even while a request is pending, unlike the demand list.
        fragment.items = new ArrayList();

        fragment.adapter = new ServiceOrderAdapter(fragment.getActivity(),
                fragment.items, fragment.listView);
        fragment.listView.setAdapter(fragment.adapter);
        // Each new adapter needs its callback bound again.
        fragment.bindAdapterCallback();
        if (!fragment.loading) {
            Logger.debug("Order_DiDiServiceOrder_Child_fragment", "onRefresh getData");
            fragment.loading = true;
            fragment.requestData();
        }
    }

    @Override
    public void onLoadMore() {
        Logger.debug("Order_DiDiServiceOrder_Child_fragment", "onLoadMore is run");
        if (!fragment.loading) {
            fragment.loading = true;
            // The page rises before the request, for example from 1 to 2; onRefresh sets it back
            // to 1.
            fragment.currentPage++;
            fragment.requestData();
        }
    }
}
