/*
 * Returns the pay-password screen to verification after a successful pay-password change reply.
 */
package com.qualarel.didi.business.me;

class ModifyPayPwdSuccessRunnable implements Runnable {

	final ModifyPayPwdCallback	owner;

	ModifyPayPwdSuccessRunnable(final ModifyPayPwdCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.finishToVerification();
	}
}
