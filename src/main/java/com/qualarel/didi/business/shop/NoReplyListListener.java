/*
 * List listener whose refresh and load-more both call request(0, "", "", "") on the fragment, each
 * only when no load is already running.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.view.XListView;

class NoReplyListListener implements XListView.XListViewListener {
    final NoReplyFragment fragment;

    NoReplyListListener(NoReplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (!fragment.loading) {
            Logger.debug("ShopCommentManageNoReplyFragmentTab", "onRefresh");
            // loading is set before the request, so pulls that arrive during a load are ignored;
            // clearList is set to false in both paths.
            fragment.loading = true;
            fragment.clearList = false;
            fragment.request(0, "", "", "");
        }
    }

    @Override
    public void onLoadMore() {
        if (!fragment.loading) {
            fragment.loading = true;
            fragment.clearList = false;
            Logger.debug("ShopCommentManageNoReplyFragmentTab", "onLoadMore");
            fragment.request(0, "", "", "");
        }
    }
}
