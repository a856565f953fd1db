/*
 * Drives pull-to-refresh and load-more for the account list in ShopAccoutActivity. Both paths call
 * loadAccountList only while requesting is false, and they set it to true first. A second gesture
 * during a request therefore starts no further load.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.view.XListView;

class ShopAccountListListener implements XListView.XListViewListener {
    final ShopAccoutActivity activity;

    ShopAccountListListener(ShopAccoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        Logger.debug(activity.TAG, "onRefresh is run");
        // lastTime "0" restarts paging, and a fresh adapter replaces the old one before loading.
        activity.lastTime = "0";
        activity.pending = true;
        // The new adapter wraps the same dataList. This reset runs even when a request is already
        // in flight.
        activity.adapter = new ShopAccoutAdapter(activity.getApplicationContext(), activity.dataList);
        activity.accountList.setAdapter(activity.adapter);
        if(!activity.requesting){
            Logger.debug(activity.TAG, "onRefresh getData");
            activity.firstPage = false;
            activity.requesting = true;
            activity.loadAccountList();
        }
    }

    @Override
    public void onLoadMore() {
        Logger.debug(activity.TAG, "onLoadMore is run");
        if (!activity.requesting) {
            activity.requesting = true;
            activity.firstPage = false;
            activity.loadAccountList();
        }
    }
}
