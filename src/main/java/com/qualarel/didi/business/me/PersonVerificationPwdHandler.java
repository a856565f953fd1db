/*
 * A Handler that holds a PersonVerificationPwd; handleMessage is empty, so every message it
 * receives is dropped.
 */
package com.qualarel.didi.business.me;

import android.os.Handler;
import android.os.Message;

class PersonVerificationPwdHandler extends Handler {
	final PersonVerificationPwd owner;

	PersonVerificationPwdHandler(final PersonVerificationPwd owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(final Message msg) {
	}
}
