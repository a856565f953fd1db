/*
 * Runnable that finishes and clears all activities tracked by AppManager.
 */
package com.qualarel.didi.business;

class FinishAllTask implements Runnable {
	@Override
	public void run() {
		AppManager.getInstance().finishAllActivities();
	}
}
