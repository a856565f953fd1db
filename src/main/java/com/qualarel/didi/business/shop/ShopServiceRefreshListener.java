/*
 * Handles XListView pull-to-refresh and load-more for ShopServiceFragment, calling its
 * initialize() only when loading is false and setting the flag first.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.view.XListView;

import java.util.ArrayList;

class ShopServiceRefreshListener
	implements XListView.XListViewListener
{

	final ShopServiceFragment fragment;

	@Override
	public void onLoadMore()
	{
		Logger.debug("ShopCardOffFragmentTab", "onLoadMore()");
		if (!fragment.loading)
		{
			fragment.loading = true;
			fragment.initialize();
		}
	}

	@Override
	public void onRefresh()
	{
		fragment.lastId = "0";
		Logger.debug("ShopCardOffFragmentTab", "onRefresh()");
		// Replacing the list and adapter empties the visible rows at once, even when a load is
		// already running and no new one starts.
		fragment.items = new ArrayList();
		fragment.adapter = new ShopCardItemAdapter(fragment.mainActivity, fragment.items, "0");
		fragment.listView.setAdapter(fragment.adapter);
		if (!fragment.loading)
		{
			fragment.loading = true;
			fragment.initialize();
		}
	}

	ShopServiceRefreshListener(ShopServiceFragment fragment)
	{
		this.fragment = fragment;
	}
}
