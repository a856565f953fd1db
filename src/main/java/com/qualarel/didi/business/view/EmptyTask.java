/*
 * A Runnable whose run does nothing, holding the PinTextWatcher that created it.
 */
package com.qualarel.didi.business.view;

class EmptyTask implements Runnable {

	final PinTextWatcher owner;

	EmptyTask(PinTextWatcher owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
	};
}
