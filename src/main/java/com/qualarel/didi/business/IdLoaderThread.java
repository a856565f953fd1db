package com.qualarel.didi.business;

/**
 * Start-up work off the main thread: the XMPP host and port, the hengtu folder, and the city data
 * (ids and names) the city lists parse from BusinessApplication.appTag.
 */
class IdLoaderThread extends Thread {
	private final BusinessApplication app;

	IdLoaderThread(BusinessApplication app) {
		this.app = app;
	}

	@Override
	public void run() {
		app.configureXmpp();
		app.createHengtuDir();
		BusinessApplication.appTag = app.readCityResource();
	}
}
