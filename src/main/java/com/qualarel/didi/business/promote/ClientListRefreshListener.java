/*
 * Drives pull-to-refresh and load-more on the client list; both call the activity's loadClients,
 * and both events are ignored while loadingFlag is set.
 */
package com.qualarel.didi.business.promote;

import com.qualarel.didi.business.view.XListView;

class ClientListRefreshListener implements XListView.XListViewListener {
    final SendVoucherChooseClient activity;

	ClientListRefreshListener(SendVoucherChooseClient sendvoucherchooseclient) {
		this.activity = sendvoucherchooseclient;
	}

	@Override
	public void onRefresh() {
		if (!activity.loadingFlag) {
			activity.loadingFlag = true;
			// Refresh drops any search keyword and re-enables load-more, whereas load-more keeps
			// the current keyword.
			activity.keyword = "";
			activity.loadClients(activity.keyword, false);
			activity.clientList.setPullLoadEnable(true);
		}
	}

	@Override
	public void onLoadMore() {
		if (!activity.loadingFlag) {
			activity.loadingFlag = true;
			activity.loadClients(activity.keyword, false);
		}
	}

}
