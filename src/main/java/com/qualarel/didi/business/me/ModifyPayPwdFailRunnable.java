/*
 * Returns the pay-password screen to verification after a failed change reply, the same as on
 * success.
 */
package com.qualarel.didi.business.me;

class ModifyPayPwdFailRunnable implements Runnable {

	final ModifyPayPwdCallback owner;

	ModifyPayPwdFailRunnable(final ModifyPayPwdCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.finishToVerification();
	}
}
