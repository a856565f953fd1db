/*
 * Runs on the UI thread to build a request's loading UI. With an anchor view, it creates a new
 * NoticePopupWindow tied to the request's listener, shows it at the anchor unless it is already
 * showing, and calls showLoading. Without an anchor view, it shows a LoadingDialog. Either object
 * replaces the request's field, so later hide or dismiss tasks act on it.
 */
package com.qualarel.didi.business.common.net;

import android.content.Context;

import com.qualarel.didi.business.notice.LoadingDialog;
import com.qualarel.didi.business.view.NoticePopupWindow;

class ShowDialogTask implements Runnable {
	final NetworkRequest request;
	private final String msg;

	ShowDialogTask(NetworkRequest request, String msg) {
		this.request = request;
		this.msg = msg;
	}

	@Override
	public void run() {
		if (request.activityRef != null) {
			if (request.anchorView != null) {
				request.loadingDialog = new NoticePopupWindow(
						(Context) request.activityRef.get(), request.listener,
						msg);

				if (request.loadingDialog.isShowing()) {
					request.loadingDialog.showLoading();
				} else {
					request.loadingDialog.showAt(request.anchorView);
					request.loadingDialog.showLoading();
				}
			} else {
				request.noticeDialog = new LoadingDialog(
						(Context) request.activityRef.get(), msg);
				request.noticeDialog.show();
			}
		}
	}
}
