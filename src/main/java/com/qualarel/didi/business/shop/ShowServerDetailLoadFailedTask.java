/*
 * Shows the shop_main_mydistribution_detail_toast1 text as a short toast through the server detail
 * activity's application context. As a Runnable, it can be posted to the UI thread, where toasts
 * are shown.
 */
package com.qualarel.didi.business.shop;

import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.TipsToast;

class ShowServerDetailLoadFailedTask implements Runnable {

	final ShopServerDetailActivity activity;

	ShowServerDetailLoadFailedTask(ShopServerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		TipsToast.show(
				activity.getApplicationContext(),
				activity.getResources().getString(
						R.string.shop_main_mydistribution_detail_toast1), Toast.LENGTH_SHORT);
	}
}
