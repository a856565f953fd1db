package com.qualarel.didi.business.shop;

import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.notice.TipsToast;

/**
 * Handles the reply to an item action of the off-sale list: on success the row at position is
 * removed on the UI thread and the list redrawn, on failure the delete-failed hint is shown.
 */
class ShopServiceActionCallback implements ResponseListener, Runnable {

	final ShopServiceOffFragment fragment;
	private final String action;
	private final int position;
	private boolean succeeded;

	ShopServiceActionCallback(ShopServiceOffFragment fragment, String action, int position) {
		this.fragment = fragment;
		this.action = action;
		this.position = position;
	}

	@Override
	public void onResult(ResponseListener.Response response) {
		Logger.debug("ShopCarObjectOffFragmentTab", "action " + action + ": " + response.getCode());
		// Replies arrive on the request's worker thread; the list and toasts change on the UI thread.
		if (response.getCode() == ResponseListener.ResultCode.OK
				|| response.getCode() == ResponseListener.ResultCode.FAILED) {
			succeeded = response.getCode() == ResponseListener.ResultCode.OK;
			fragment.activity.runOnUiThread(this);
		}
	}

	@Override
	public void run() {
		if (!succeeded) {
			TipsToast.show(fragment.activity, fragment.getResources().getString(R.string.shop_main_bottom_pop_shanchu_faild), Toast.LENGTH_SHORT);
			return;
		}
		fragment.itemList.remove(position);
		TipsToast.show(fragment.activity.getApplicationContext(),
				fragment.getResources().getString(R.string.shop_main_bottom_pop_shanchu_sucess), Toast.LENGTH_SHORT);
		fragment.initialize();
	}
}
