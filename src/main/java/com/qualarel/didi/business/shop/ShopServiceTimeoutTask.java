/*
 * Posted by ShopServiceQueryCallback for a TIMEOUT response. It shows a short TipsToast with the
 * timeout hint, using the fragment's activity and resources.
 */
package com.qualarel.didi.business.shop;

import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.TipsToast;

class ShopServiceTimeoutTask implements Runnable {

	final ShopServiceQueryCallback owner;
	
	ShopServiceTimeoutTask(ShopServiceQueryCallback queryCallback) {
		super();
		owner = queryCallback;
	}

	@Override
	public void run() {
		TipsToast.makeText(owner.fragment.activity, owner.fragment
				.getResources().getString(R.string.shop_main_getnet_timeout_hint), Toast.LENGTH_SHORT).show();
	}

}
