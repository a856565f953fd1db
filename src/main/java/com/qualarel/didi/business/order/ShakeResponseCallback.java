package com.qualarel.didi.business.order;

import com.qualarel.didi.business.common.net.ResponseListener;

/**
 * 用来处理getDemandList后的事件
 */
class ShakeResponseCallback implements ResponseListener {
	final OrderListFragment fragment;

	ShakeResponseCallback(OrderListFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * May run off the UI thread; handleResponse posts its view work with runOnUiThread.
	 */
	@Override
	public void onResult(Response response) {
		// 处理响应内容
		fragment.handleResponse(response);
	}
}
