/*
 * Load listener for the BusinessCheckComboActivity list. On load-more it requests the next page,
 * guarded by the activity's loadingMore flag, while refresh does nothing.
 */
package com.qualarel.didi.business.work;

import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.view.XListView.XListViewListener;

class LoadMoreListener implements XListViewListener {
    final BusinessCheckComboActivity activity;

    LoadMoreListener(BusinessCheckComboActivity activity) {
        super();
        this.activity = activity;
    }

    public void onRefresh() {

    }

    public void onLoadMore() {
        Logger.debug("BusinessCheckComboActivity", "----onLoadMore");
        // The flag is set before requesting and cleared by ComboListUpdateTask, so load-more
        // callbacks that arrive in between are ignored.
        if (!activity.loadingMore) {
            activity.loadingMore = true;
            Logger.debug("BusinessCheckComboActivity", "----onLoadMore");
            activity.requestComboInfo();
        }
    }
}
