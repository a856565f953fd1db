/*
 * Shows the shop_main_serveritem_zhiding_sb string as a short toast in the activity of the
 * fragment held by a TopCallback. It changes no other state.
 */
package com.qualarel.didi.business.shop;

import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.TipsToast;

class PinToastRunnable implements Runnable {

	final TopCallback owner;

	PinToastRunnable(TopCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		TipsToast.show(owner.fragment.activity, owner.fragment.getResources()
				.getString(R.string.shop_main_serveritem_zhiding_sb), Toast.LENGTH_SHORT);
	}
}
