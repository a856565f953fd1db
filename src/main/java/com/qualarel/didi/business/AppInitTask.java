package com.qualarel.didi.business;

import com.qualarel.didi.business.debug.CrashHandler;

/**
 * Runs on the main thread 3 s after start: installs the crash handler and prepares the alert
 * sound and vibrator.
 */
class AppInitTask implements Runnable {
	private final BusinessApplication app;

	AppInitTask(BusinessApplication app) {
		this.app = app;
	}

	@Override
	public void run() {
		CrashHandler.getInstance().init(app);
		CrashHandler.getInstance().setListener(app);
		app.initSound();
	}
}
