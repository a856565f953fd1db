/*
 * Closes the upload activity's loading dialog; the handler posts it to the UI thread at the end of
 * each response it processes.
 */
package com.qualarel.didi.business.shop;

class DismissProgressRunnable implements Runnable {
	final ShopCarUpAddResponseHandler handler;
	
	DismissProgressRunnable(ShopCarUpAddResponseHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.activity.loadingDialog.dismiss();
	}
}
