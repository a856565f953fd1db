/*
 * Runs on the UI thread to dismiss and clear the request's anchored popup; an
 * IllegalArgumentException is printed and leaves the field set.
 */
package com.qualarel.didi.business.common.net;

class DismissDialogTask implements Runnable {
	final NetworkRequest request;

	DismissDialogTask(NetworkRequest request) {
		this.request = request;
	}

	@Override
	public void run() {
		if (request.loadingDialog != null) {
			try {
				request.loadingDialog.dismiss();
				request.loadingDialog = null;
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
	}
}
