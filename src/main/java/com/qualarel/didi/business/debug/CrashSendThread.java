package com.qualarel.didi.business.debug;

import com.qualarel.didi.business.AppManager;

/**
 * Thread that restarts the app after a crash
 * 
 */
class CrashSendThread extends Thread{

	final CrashHandler handler;

	CrashSendThread(CrashHandler crashHandler) {
		super();
		handler = crashHandler;
	}

	@Override
	public void run() {
		
		// Runs on its own thread, so the restart is requested while the crashing thread writes the
		// log and sleeps. The context is the one given to CrashHandler.init.
		AppManager.restartApp(handler.context);
		
	}
}
