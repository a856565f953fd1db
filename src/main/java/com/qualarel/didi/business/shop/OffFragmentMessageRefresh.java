/*
 * Runs on the UI thread when a matching system message arrives: it empties the list, resets lastId
 * to "0" and requests the list again, then clears refreshFlag and the static pendingRefresh flag.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.debug.Logger;

class OffFragmentMessageRefresh implements Runnable {
    final ShopMyDistributionOffFragment owner;

    OffFragmentMessageRefresh(ShopMyDistributionOffFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.dataList.clear();
        this.owner.adapter.notifyDataSetChanged();
        this.owner.lastId = "0";
        Logger.debug("ShopMyDistributionOffFragmentTab", "message");
        this.owner.initialize();
        // refreshFlag is cleared only after initialize has already read it, so this request keeps
        // the earlier value.
        this.owner.refreshFlag = false;
        ShopMyDistributionOffFragment.pendingRefresh = false;
    }
}
