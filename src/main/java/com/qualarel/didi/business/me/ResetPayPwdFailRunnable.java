/*
 * Returns the pay-password screen to the security screen after a failed reset reply.
 */
package com.qualarel.didi.business.me;

class ResetPayPwdFailRunnable implements Runnable {

	final ResetPayPwdCallback owner;

	ResetPayPwdFailRunnable(final ResetPayPwdCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.finishToSecurity();
	}
}
