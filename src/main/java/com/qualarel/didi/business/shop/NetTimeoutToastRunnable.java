/*
 * Runs on the UI thread after a list request times out. It makes the tab layout visible again and
 * shows a short timeout hint.
 */
package com.qualarel.didi.business.shop;

import android.view.View;
import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.TipsToast;

class NetTimeoutToastRunnable implements Runnable {
	final ServiceListCallback owner;

	NetTimeoutToastRunnable(ServiceListCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.fragment.tabLayout.setVisibility(View.VISIBLE);
		// Skipped when the fragment is no longer added, because resolving the string needs an
		// attached fragment.
		if (owner.fragment.isAdded()) {

			TipsToast.show(
					owner.fragment.activity,
					owner.fragment.getResources().getString(
							R.string.shop_main_getnet_timeout_hint),
					Toast.LENGTH_SHORT);
		}
	}
}
