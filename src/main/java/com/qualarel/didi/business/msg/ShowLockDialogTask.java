/*
 * This Runnable is posted to the UI thread and opens the lock dialog through the handler's
 * manager.
 */
package com.qualarel.didi.business.msg;

class ShowLockDialogTask implements Runnable {
	final MsgXmppHandler handler;

	ShowLockDialogTask(MsgXmppHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.manager.showLockDialog();
	}

}
