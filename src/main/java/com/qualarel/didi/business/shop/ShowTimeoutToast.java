/*
 * UI-thread task that DeleteCallback posts on a TIMEOUT reply; it shows a short toast from a
 * string resource through the owning fragment's activity and resources.
 */
package com.qualarel.didi.business.shop;

import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.TipsToast;

class ShowTimeoutToast implements Runnable {
	final DeleteCallback callback;
	
	ShowTimeoutToast(DeleteCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		TipsToast
				.show(callback.owner.activity,
						callback.owner
								.getResources()
								.getString(
										R.string.shop_main_mydistribution_detail_toast2),
						Toast.LENGTH_SHORT);
	}
}
