/*
 * Shows the shop_main_mydistribution_detail_toast2 string as a short toast for the fragment held
 * by a TopCallback. Like PinToastRunnable, it changes no other state.
 */
package com.qualarel.didi.business.shop;

import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.TipsToast;

class TopNetErrorToastRunnable implements Runnable {

	final TopCallback owner;

	TopNetErrorToastRunnable(final TopCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		TipsToast.show(owner.fragment.activity, owner.fragment.getResources()
				.getString(R.string.shop_main_mydistribution_detail_toast2),
				Toast.LENGTH_SHORT);
	}
}
