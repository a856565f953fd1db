/*
 * Applies a successful Mt response on the UI thread. The parsed bean is only shown through showMt
 * and is not stored on the activity. Its log entries are appended to items, and lastId moves to
 * the last entry. Pull-to-load is enabled only when exactly 10 entries arrived.
 */
package com.qualarel.didi.business.me;

import java.util.List;

import android.view.View;

import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;

class PersonMyMtUpdater implements Runnable
{
	final PersonMyMtCallback owner;
	private final SafeJsonReader data;
	PersonMyMtUpdater(PersonMyMtCallback owner,SafeJsonReader data)
	{
		this.owner = owner;
		this.data = data;
	}
	@Override
	public void run()
	{
		owner.activity.globalLayout.setVisibility(View.VISIBLE);
		PersonPurseRecordBean mt = PersonPurseRecordBean.fromJson(data.getJsonObject("data"));
		owner.activity.showMt(mt);
		Logger.debug("PersonMyMt","mt="+mt.toString());

		List list = mt.getLog();
		if(list!=null && list.size()>0)
		{
			// With an empty or null log, lastId keeps its previous value, so the next load-more
			// asks for the same page.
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
