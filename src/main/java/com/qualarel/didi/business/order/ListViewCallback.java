package com.qualarel.didi.business.order;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.view.XListView;

import java.util.ArrayList;

/**
 * 下拉刷新和上拉加载回调
 */
class ListViewCallback implements XListView.XListViewListener {
	final OrderListFragment fragment;

	ListViewCallback(OrderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		// Resets paging to id "0" and swaps in a fresh list and adapter, which clears the shown
		// items at once.
		fragment.lastId = "0";
		fragment.orderList= new ArrayList();
		fragment.adapter = new OrderDidiAdapter(fragment.getActivity(),
				R.layout.order_didi_intent_item, fragment.orderList);
		fragment.listView.setAdapter(fragment.adapter);
		// Skipped while a request is running; refreshList clears the flag.
		if (!fragment.loading) {
			fragment.loading = true;
			fragment.requestOrders();
		}
	}

	@Override
	public void onLoadMore() {
		if (!fragment.loading) {
			fragment.loading = true;
			fragment.requestOrders();
		}
	}
}
