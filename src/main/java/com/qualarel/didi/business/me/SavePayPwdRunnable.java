/*
 * After a successful set-PIN reply, marks the wallet password as set, stores qid and saves the
 * user info, then sends the finish broadcast.
 */
package com.qualarel.didi.business.me;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.model.BusinessInfo;

class SavePayPwdRunnable implements Runnable {

	final SetPayPwdCallback callback;
	private final String qid;

	SavePayPwdRunnable(final SetPayPwdCallback callback, final String qid) {
		this.callback = callback;
		this.qid = qid;
	}

	@Override
	public void run() {
		BusinessInfo userInfo = BusinessApplication.getInstance().getUserInfo();
		userInfo.setWalletPswSet(true);
		userInfo.setQid(qid);
		// Saving happens before the broadcast, so the stored record already reflects the new
		// state.
		BusinessApplication.getInstance().saveUserInfo(userInfo);
		callback.owner.sendFinishBroadcast();
	}
}
