/*
 * Pull listener for the customer list. Refresh resets page to 1 and load-more increments it before
 * loadCustomers, and both are ignored while loading is set; the result handler steps page back
 * when that page fails.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.view.XListView;

class ShopMyCustomPullListener implements XListView.XListViewListener {

    final ShopMyCustom shopMyCustom;

    ShopMyCustomPullListener(ShopMyCustom shopMyCustom) {
        this.shopMyCustom = shopMyCustom;
    }

    @Override
    public void onRefresh() {
        if (!shopMyCustom.loading) {
            shopMyCustom.page = 1;
            shopMyCustom.loadCustomers(null);
        }
    }

    @Override
    public void onLoadMore() {
        if (!shopMyCustom.loading) {
            shopMyCustom.page++;
            shopMyCustom.loadCustomers(null);
        }
    }
}
