/*
 * Starts a chat through NavigationUtil.startChatWithSeller from the adapter's context. It passes
 * the order's user id, user photo and user nickname, in that order.
 */
package com.qualarel.didi.business.order;

import android.view.View;

import com.qualarel.didi.business.common.NavigationUtil;

class ServiceOrderChatClickListener implements View.OnClickListener {
	final ServiceOrderAdapter adapter;
	private final OrderServiceOrderBean order;

	ServiceOrderChatClickListener(ServiceOrderAdapter adapter, OrderServiceOrderBean order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		NavigationUtil.startChatWithSeller(adapter.context, order.getUserId(), order.getUserPhoto(), order.getUserNickname());
	}

}
