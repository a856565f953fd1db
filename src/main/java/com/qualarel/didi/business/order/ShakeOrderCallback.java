package com.qualarel.didi.business.order;

import com.qualarel.didi.business.work.BusinessShakeOrderActivity;

/**
 * 摇单监听器
 */
class ShakeOrderCallback implements BusinessShakeOrderActivity.ShakeCallback {
	/**
	 * Registered with BusinessActivity in onCreateView and removed in onDestroy.
	 */
	final OrderListFragment fragment;

	ShakeOrderCallback(OrderListFragment fragment) {
		this.fragment = fragment;
	}
}
