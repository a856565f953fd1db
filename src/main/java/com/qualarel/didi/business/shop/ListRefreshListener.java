/*
 * Pull gestures on the off-shelf list reload it through the fragment's initialize, guarded by the
 * loading flag so only one list request is in flight.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.view.XListView;

class ListRefreshListener implements XListView.XListViewListener {
    final ShopMyDistributionOffFragment fragment;

    ListRefreshListener(ShopMyDistributionOffFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh resets lastId to "0" and reattaches the adapter before the guard, so
        // both happen even while a load is running.
        this.fragment.lastId = "0";
        this.fragment.listView.setAdapter(this.fragment.adapter);
        if (!this.fragment.loading) {
            this.fragment.loading = true;
            this.fragment.refreshFlag = false;
            this.fragment.initialize();
        }

    }

    @Override
    public void onLoadMore() {
        // Load-more keeps the current lastId, which is sent as the lastid parameter.
        if (!this.fragment.loading) {
            this.fragment.loading = true;
            this.fragment.refreshFlag = false;
            this.fragment.initialize();
        }

    }
}
