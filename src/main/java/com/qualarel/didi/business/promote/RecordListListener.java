/*
 * Turns pull gestures into list requests: refresh restarts at page 1 so the result replaces the
 * rows, and load-more asks for the next page so the result is appended.
 */
package com.qualarel.didi.business.promote;

import com.qualarel.didi.business.AppLog;
import com.qualarel.didi.business.view.XListView;

class RecordListListener implements XListView.XListViewListener {
    final PromoteRecordFragment fragment;

    RecordListListener(PromoteRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        AppLog.debug("PromoteRecordFragment", "onRefresh is run");
        // The loading flag drops gestures while a request is pending; the result runnable clears
        // it.
        if (!fragment.loading) {
            AppLog.debug("PromoteRecordFragment", "onRefresh getData");
            fragment.loading = true;
            fragment.page = 1;
            PromoteRecordFragment.requestRecords(fragment, null);
        }
    }

    @Override
    public void onLoadMore() {
        AppLog.debug("PromoteRecordFragment", "onLoadMore is run");
        if (!fragment.loading) {
            fragment.loading = true;
            fragment.page++;
            PromoteRecordFragment.requestRecords(fragment, null);
        }
    }
}
