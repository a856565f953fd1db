/*
 * Pull-to-refresh and load-more callbacks for the PersonMyChange list. Both call loadData(false),
 * and both use the activity's loading flag so a new request starts only when none is running.
 */
package com.qualarel.didi.business.me;

import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.view.XListView;

import java.util.ArrayList;

class PersonMyChangeRefreshListener implements XListView.XListViewListener {//xlist的监听事件
	final PersonMyChange activity;
	
	PersonMyChangeRefreshListener(PersonMyChange activity){
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		Logger.debug("PersonMyChange", "onRefresh is run");
		// 下拉刷新要清空资源
		activity.lastId = "0";
		activity.items = new ArrayList<>();
		activity.adapter = new PersonPurseRecordAdapter(activity, activity.items,2);
		activity.listView.setAdapter(activity.adapter);
		// 在有刷新任务的情况下不再请求
		if (!activity.loading) {
			Logger.debug("PersonMyChange", "onRefresh getData");
			activity.loading = true;
			activity.loadData(false);
		}
	}
	
	@Override
	public void onLoadMore() {// 滑动到底后，重新加载网络
		Logger.debug("PersonMyChange", "onLoadMore is run");
		// Unlike refresh, nothing is reset here, and the current lastId and list are reused as
		// they are.
		if (!activity.loading) {
			activity.loading = true;
			activity.loadData(false);
		}
	}
}
