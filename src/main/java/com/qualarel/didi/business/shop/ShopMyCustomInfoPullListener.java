/*
 * Pull listener for the ShopMyCustomInfo order list. Refresh resets filter to "0", which the
 * result handler treats as the first page, while load-more keeps the current filter; both are
 * ignored while loading is set.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.view.XListView;

class ShopMyCustomInfoPullListener implements XListView.XListViewListener {

    final ShopMyCustomInfo info;

    ShopMyCustomInfoPullListener(ShopMyCustomInfo info) {
        this.info = info;
    }

    @Override
    public void onRefresh() {
        if (!info.loading) {
            info.filter = "0";
            info.loadOrders(null);
        }
    }

    @Override
    public void onLoadMore() {
        if (!info.loading) {
            info.loadOrders(null);
        }
    }
}
