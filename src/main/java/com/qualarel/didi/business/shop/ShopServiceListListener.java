/*
 * Pull-to-refresh and load-more callbacks for the fragment's XListView. Both start requestData
 * only when isLoading shows no request in flight.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.view.XListView;

import java.util.ArrayList;

class ShopServiceListListener implements XListView.XListViewListener {

	final ShopServiceOffFragment fragment;
	
	ShopServiceListListener(ShopServiceOffFragment offFragment) {
		super();
		fragment = offFragment;
	}

	@Override
	public void onRefresh() {
		// Refresh resets the cursor to "0" and installs a new empty list and adapter, so the next
		// response fills a fresh first page instead of appending.
		fragment.lastId = "0";
		fragment.itemList = new ArrayList();
		// Adapter数据更新
		fragment.adapter = new ShopServiceAdapter(fragment.activity,
				fragment.itemList, "0");
		fragment.listView.setAdapter(fragment.adapter);
		if (!fragment.isLoading) {
			fragment.isLoading = true;
			fragment.requestData();
		}
	}

	@Override
	public void onLoadMore() {
		if (!fragment.isLoading) {
			fragment.isLoading = true;
			fragment.requestData();
		}
	}

}
