/*
 * Run on a new background thread after a successful login; it reads the mid of the saved user info
 * and passes it to LoginCityHelper.setCityFromLocation.
 */
package com.qualarel.didi.business.login;

import com.qualarel.didi.business.BusinessApplication;

class MidSyncRunnable implements Runnable {

	private final SecondLoginFragment fragment;

	MidSyncRunnable(SecondLoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		String mid = BusinessApplication.getInstance().getUserInfo().getMid();
		LoginCityHelper.setCityFromLocation(mid);
	}
}
