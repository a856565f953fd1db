/*
 * Connects the XListView's pull gestures to the fragment's paged loading. The fragment's
 * requesting flag lets only one request start at a time.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.view.XListView;

class ShopListRefreshListener implements XListView.XListViewListener {

    private final ShopServiceOffFragment2 fragment;

    ShopListRefreshListener(ShopServiceOffFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Resetting lastId to "0" makes the next response clear the list before adding items.
        fragment.lastId = "0";
        fragment.listView.setAdapter(fragment.adapter);
        if (!fragment.requesting) {
            fragment.reloadFlag = false;
            fragment.requesting = true;
            fragment.requestData();
        }
    }

    @Override
    public void onLoadMore() {
        if (!fragment.requesting) {
            fragment.requesting = true;
            fragment.reloadFlag = false;
            fragment.requestData();
        }
    }

}
