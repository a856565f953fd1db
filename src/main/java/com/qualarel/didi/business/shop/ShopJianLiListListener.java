package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.view.XListView;

class ShopJianLiListListener implements XListView.XListViewListener {
    final ShopJianLiRecond activity;

    ShopJianLiListListener(ShopJianLiRecond activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.recordAdapter = this.activity.new RecordAdapter();
        this.activity.listView.setAdapter(this.activity.recordAdapter);
        this.activity.recordAdapter.notifyDataSetChanged();
        // The loading flag stops a second request while one is in flight; the reply in flight
        // then keeps its own cursor and appends.
        if (!this.activity.loading) {
            // Resets the cursor to "0". The next successful load then replaces records instead of
            // appending.
            this.activity.lastId = "0";
            this.activity.pendingRefresh = true;
            this.activity.hasMore = false;
            this.activity.loading = true;
            this.activity.loadRecords();
        }
    }

    @Override
    public void onLoadMore() {
        // The same guard applies here, but lastId is kept so the next page follows on.
        if (!this.activity.loading) {
            this.activity.loading = true;
            this.activity.hasMore = false;
            this.activity.loadRecords();
        }
    }
}
