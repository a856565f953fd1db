/*
 * List listener whose refresh and load-more both call loadData with argument 1 on the fragment,
 * each only when no load is already running.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.view.XListView;

class HadReplyListListener implements XListView.XListViewListener {
    final HadReplyFragment fragment;

    HadReplyListListener(HadReplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (!fragment.loading) {
            Logger.debug("ShopCommentManageHadReplyFragmentTab", "onRefresh");
            // The flag is set before the call, so pulls that arrive during a load are ignored;
            // clearList is set to false in both paths.
            fragment.loading = true;
            fragment.clearList = false;
            HadReplyFragment.loadData(fragment, 1);
        }
    }

    @Override
    public void onLoadMore() {
        if (!fragment.loading) {
            fragment.loading = true;
            fragment.clearList = false;
            Logger.debug("ShopCommentManageHadReplyFragmentTab", "onLoadMore");
            HadReplyFragment.loadData(fragment, 1);
        }
    }
}
