/*
 * Starts profit-record loads from the list's pull gestures. It uses isLoadingMore as a guard so
 * only one load runs at a time. The handler clears the flag once a response arrives.
 */
package com.qualarel.didi.business.me;

import com.qualarel.didi.business.view.XListView;

class ProfitRecordRefreshListener implements XListView.XListViewListener {
	final PersonalProfitRecord record;

	ProfitRecordRefreshListener(PersonalProfitRecord record) {
		super();
		this.record = record;
	}

	// 下拉刷新:从头加载
	@Override
	public void onRefresh() {
		if (!record.isLoadingMore) {
			record.isLoadingMore = true;
			// Load-more is turned off during a refresh. The handler turns it back on after
			// counting the new page.
			record.recordList.setPullLoadEnable(false);
			// Setting startId to "0" makes the handler clear the old records before adding the
			// first page.
			record.startId = "0";
			record.loadRecords(false);
		}
	}

	// 上拉加载更多
	@Override
	public void onLoadMore() {
		if (!record.isLoadingMore) {
			record.isLoadingMore = true;
			record.loadRecords(false);
		}
	}
}
