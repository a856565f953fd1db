/*
 * Reload step posted by the fragment's message listener. It clears the rows, resets the cursor to
 * the first page, sends a new request and clears needRefresh.
 */
package com.qualarel.didi.business.shop;

class ShopRefreshRunnable implements Runnable {

    final ShopMyDistributionFragment fragment;

    ShopRefreshRunnable(ShopMyDistributionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.dataList.clear();
        fragment.lastId = "0";
        fragment.initialize();
        // Set after initialize, so it affects only later requests.
        fragment.showDialog = false;
        ShopMyDistributionFragment.needRefresh = false;
    }
}
