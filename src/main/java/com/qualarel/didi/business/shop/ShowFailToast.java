/*
 * UI-thread task that DeleteCallback posts on a FAILED reply; it shows a short failure toast using
 * the owning fragment's activity and resources.
 */
package com.qualarel.didi.business.shop;

import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.TipsToast;

class ShowFailToast implements Runnable {
	final DeleteCallback callback;
	
	ShowFailToast(DeleteCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		TipsToast.show(callback.owner.activity, callback.owner.getResources()
				.getString(R.string.shop_my_distribution_toast4),
				Toast.LENGTH_SHORT);
	}
}
