/*
 * Retries login off the main thread after a pause, resetting the connection and reusing the
 * credentials stored on the service.
 */
package com.mellalix.xmpp.core.service;

class DelayedLoginThread extends Thread {
	final ImService service;

	DelayedLoginThread(ImService imService) {
		this.service = imService;
	}

	public void run() {
		super.run();
		// wait before logging in again with the stored credentials
		try {
			Thread.sleep(3000L);
		} catch (InterruptedException e) {
			// An interrupt ends the pause early, but the retry still proceeds.
			e.printStackTrace();
		}
		// Without stored login info, nothing further happens.
		if (this.service.loginInfo != null) {
			this.service.resetConnection();
			this.service.login(this.service.loginInfo.getUsername(), this.service.loginInfo.getPassword(), this.service.loginInfo.getPlatname(), this.service.loginInfo.getTag());
		}
	}
}
