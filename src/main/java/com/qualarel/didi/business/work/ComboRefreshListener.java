/*
 * Refresh and load-more handler for the combo list. A refresh clears the paging state and sets an
 * empty adapter before requesting, while load-more requests with the current state.
 */
package com.qualarel.didi.business.work;

import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.view.XListView;

import java.util.ArrayList;

class ComboRefreshListener implements XListView.XListViewListener {
	final BusinessComboListActivity activity;

	ComboRefreshListener(BusinessComboListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		Logger.debug("BusinessComboListActivity", "onRefresh is run");
		// Resetting lastId to "0" and putting in a fresh list and adapter empties the view before
		// requestComboList runs.
		activity.lastId = "0";
		activity.items = new ArrayList<ComboInfo>();
		activity.adapter = new SendComboAdapter(
				activity,
				activity.items);
		activity.comboList.setAdapter(activity.adapter);
		// loading is set before the request starts, so refresh or load-more calls that overlap it
		// are dropped until something else clears the flag.
		if (!activity.loading) {
			Logger.debug("BusinessComboListActivity", "onRefresh getData");
			activity.loading = true;
			activity.requestComboList();
		}
	}

	@Override
	public void onLoadMore() {
		Logger.debug("BusinessComboListActivity", "onLoadMore is run");
		if (!activity.loading) {
			activity.loading = true;
			activity.requestComboList();
		}
	}
}
