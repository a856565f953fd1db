/*
 * After a failed set-PIN reply, sends the finish broadcast without saving any user info.
 */
package com.qualarel.didi.business.me;

class SetPayPwdFailRunnable implements Runnable {

	final SetPayPwdCallback owner;

	SetPayPwdFailRunnable(final SetPayPwdCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.sendFinishBroadcast();
	}
}
