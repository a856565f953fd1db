/*
 * Handles XListView pull-to-refresh and load-more for ShopCardFragment, and sends a request only
 * when the loading flag is false.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.view.XListView;

import java.util.ArrayList;

class ShopCardRefreshListener
	implements XListView.XListViewListener
{

	final ShopCardFragment fragment;

	@Override
	public void onLoadMore()
	{
		Logger.debug("ShopCardOnFragmentTab", "onLoadMore()");
		if (!fragment.loading)
		{
			fragment.loading = true;
			fragment.loadServices();
		}
	}

	@Override
	public void onRefresh()
	{
		fragment.lastId = "0";
		Logger.debug("ShopCardOnFragmentTab", "onRefresh()");
		// A new list and adapter clear the rows on screen at once. If a request is already in
		// flight, none is sent, and that earlier response fills the new list because the update
		// runnable reads fragment.items when it runs.
		fragment.items = new ArrayList();
		fragment.adapter = new ShopCardItemAdapter(fragment.mainActivity, fragment.items, "1");
		fragment.listView.setAdapter(fragment.adapter);
		if (!fragment.loading)
		{
			fragment.loading = true;
			fragment.loadServices();
		}
	}

	ShopCardRefreshListener(ShopCardFragment fragment)
	{
		this.fragment = fragment;
	}
}
