/*
 * Runs on the UI thread to dismiss and clear the plain loading dialog, then switches a
 * still-showing anchored popup to its reconnect view instead of closing it.
 */
package com.qualarel.didi.business.common.net;

class HideLoadingTask implements Runnable {
	final NetworkRequest request;

	HideLoadingTask(NetworkRequest request) {
		this.request = request;
	}

	@Override
	public void run() {
		if (request.noticeDialog != null) {
			try {
				request.noticeDialog.dismiss();
				request.noticeDialog = null;
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
		if (request.loadingDialog != null && request.loadingDialog.isShowing()) {
			request.loadingDialog.showReconnect();
		}
	}
}
