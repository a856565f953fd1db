/*
 * Pull-to-refresh and load-more handler for the PersonMyMt list. Both call loadData(false,false),
 * guarded by the shared loading flag.
 */
package com.qualarel.didi.business.me;

import java.util.ArrayList;

import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.view.XListView;

class PersonMyMtListListener implements XListView.XListViewListener
{
	final PersonMyMt activity;
	PersonMyMtListListener(PersonMyMt activity)
	{
		this.activity = activity;
	}
	@Override
	public void onRefresh()
	{
		Logger.debug("PersonMyMt","onRefresh is run");
		// Refresh resets the cursor to "0" and installs a fresh list and adapter, so the first
		// page replaces the old entries. The reset happens even while a load is already running.
		activity.lastId = "0";
		activity.items = new ArrayList();
		activity.adapter = new PersonPurseRecordAdapter(activity,activity.items,1);
		activity.listView.setAdapter(activity.adapter);
		if(!activity.loading)
		{
			Logger.debug("PersonMyMt","onRefresh getData");
			activity.loading  = true;
			activity.loadData(false,false);
		}
	}
	@Override
	public void onLoadMore()
	{
		Logger.debug("PersonMyMt","onLoadMore is run");
		// Load-more keeps lastId and items, so the next page is appended after the current
		// entries.
		if(!activity.loading)
		{
			activity.loading = true;
			activity.loadData(false,false);
		}
	}
}
