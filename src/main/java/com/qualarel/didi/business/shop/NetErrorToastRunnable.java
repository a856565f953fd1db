/*
 * Runs on the UI thread after a disconnect. It makes the tab layout visible again and shows the
 * shop_main_getnet_timeout_hint string as a short toast.
 */
package com.qualarel.didi.business.shop;

import android.view.View;
import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.TipsToast;

class NetErrorToastRunnable implements Runnable {
	final ServiceListCallback owner;

	NetErrorToastRunnable(ServiceListCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.fragment.tabLayout.setVisibility(View.VISIBLE);
		// getResources() needs an attached fragment, so the toast is skipped once the fragment is
		// detached. The tab layout is still shown.
		if (owner.fragment.isAdded()) {
			TipsToast.show(
					owner.fragment.activity,
					owner.fragment.getResources().getString(
							R.string.shop_main_getnet_timeout_hint),
					Toast.LENGTH_SHORT);
		}
	}
}
