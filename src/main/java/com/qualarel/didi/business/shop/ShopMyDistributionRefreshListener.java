/*
 * Both the pull-to-refresh and the load-more callbacks of the XListView start outer.initialize()
 * with no dialog. The outer.requesting flag guards each start, so a pull while a request is still
 * pending does nothing.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.view.XListView;

class ShopMyDistributionRefreshListener implements XListView.XListViewListener {
    final ShopMyDistributionFragment outer;

    ShopMyDistributionRefreshListener(ShopMyDistributionFragment fragment) {
        this.outer = fragment;
    }

    @Override
    public void onRefresh() {
        // A refresh restarts paging: lastId "0" asks for the first page, and setting the adapter
        // again rebinds the list.
        this.outer.lastId = "0";
        this.outer.listView.setAdapter(this.outer.adapter);
        if (!this.outer.requesting) {
            this.outer.showDialog = false;
            this.outer.requesting = true;
            this.outer.initialize();
        }
    }

    @Override
    public void onLoadMore() {
        if (!this.outer.requesting) {
            this.outer.requesting = true;
            this.outer.showDialog = false;
            this.outer.initialize();
        }
    }
}
