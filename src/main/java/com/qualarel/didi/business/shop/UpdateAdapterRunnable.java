/*
 * ServiceListCallback's finally block posts this after every list reply. It calls the fragment's
 * initialize() on the UI thread.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.AppLog;

class UpdateAdapterRunnable implements Runnable {

	final ServiceListCallback owner;

	UpdateAdapterRunnable(final ServiceListCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		AppLog.debug("ShopServiceOnFragmentTab", "updateAdapter();");
		 owner.fragment.initialize();
	}
}
