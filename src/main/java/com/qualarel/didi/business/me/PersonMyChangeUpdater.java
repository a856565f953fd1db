/*
 * Applies a successful change-balance response on the UI thread. It builds a PersonPurseRecordBean
 * from the "data" object, shows it, appends its log entries to the activity's items and moves the
 * paging cursor. Pull-to-load is enabled only for a full page.
 */
package com.qualarel.didi.business.me;

import java.util.List;

import android.view.View;

import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;

class PersonMyChangeUpdater implements Runnable
{
	final PersonMyChangeCallback owner;
	private final SafeJsonReader data;
	PersonMyChangeUpdater(PersonMyChangeCallback owner,SafeJsonReader data)
	{
		this.owner = owner;
		this.data = data;
	}
	@Override
	public void run()
	{
		owner.activity.globalLayout.setVisibility(View.VISIBLE);
		owner.activity.balanceBean = PersonPurseRecordBean.fromJson(data.getJsonObject("data"));
		owner.activity.showBalance(owner.activity.balanceBean);
		Logger.debug("PersonMyChange","零钱="+owner.activity.balanceBean.toString());

		List list = owner.activity.balanceBean.getLog();
		if(list!=null && list.size()>0)
		{
			// The last entry's id becomes lastId, so the next request continues after it; an empty
			// page keeps the previous cursor.
			owner.activity.lastId = ((PurseLogBean)list.get(list.size()-1)).getId();
		}
		if(list!=null)
		{
			owner.activity.items.addAll(list);
		}
		// a full page of 10 entries means more may be loaded
		if(list!=null && list.size()==10)
		{
			owner.activity.listView.setPullLoadEnable(true);
		}
		else
		{
			owner.activity.listView.setPullLoadEnable(false);
		}
	}
}
