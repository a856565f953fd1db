/*
 * Returns the pay-password screen to the security screen after a successful reset reply.
 */
package com.qualarel.didi.business.me;

class ResetPayPwdSuccessRunnable implements Runnable {

	final ResetPayPwdCallback	owner;

	ResetPayPwdSuccessRunnable(final ResetPayPwdCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.finishToSecurity();
	}
}
