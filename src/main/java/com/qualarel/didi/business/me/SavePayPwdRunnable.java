package com.qualarel.didi.business.me;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.model.BusinessInfo;

class SavePayPwdRunnable implements Runnable {

	final SetPayPwdCallback callback;
	private final String pwd;

	SavePayPwdRunnable(final SetPayPwdCallback callback, final String pwd) {
		this.callback = callback;
		this.pwd = pwd;
	}

	@Override
	public void run() {
		// User info is updated and saved before the broadcast, so screens that react to it see the
		// new flag.
		BusinessInfo bif = BusinessApplication.getInstance().getUserInfo();
		bif.setWalletPswSet(true);
		bif.setQid(pwd);
		BusinessApplication.getInstance().saveUserInfo(bif);
		callback.owner.sendFinishBroadcast();
	}
}
