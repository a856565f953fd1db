package com.qualarel.didi.business.common;

import android.view.View;

class ShowLoadingRunnable implements Runnable {
	
	final CommonWebViewServer.PageTimeoutTask task;
	
	ShowLoadingRunnable(CommonWebViewServer.PageTimeoutTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		// Acts only while loadingView itself is visible. It stops the animation, hides the loading
		// layout and the page and shows the reconnect layout.
		if (task.server.loadingView != null) {
	        if (task.server.loadingView.getVisibility() == View.VISIBLE) {
	        	task.server.loadingView.stopLoading();
                task.server.loadingLayout.setVisibility(View.GONE);
                task.server.webView.setVisibility(View.GONE);
            	task.server.reconnectLayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
