package com.qualarel.didi.business.me;

import android.widget.Toast;

import com.qualarel.didi.business.notice.LoadingToast;

/**
 * Shows a toast from the UI thread. It shows Toast.LENGTH_LONG, while the click listener's direct
 * toasts show Toast.LENGTH_SHORT.
 */
class ShowPayPwdNoticeRunnable implements Runnable {

	final PersonSetPayPassword activity;
	private final String message;
	private final LoadingToast.LoadState style;

	ShowPayPwdNoticeRunnable(final PersonSetPayPassword activity, final String message, final LoadingToast.LoadState style) {
		this.activity = activity;
		this.message = message;
		this.style = style;
	}

	@Override
	public void run() {
		LoadingToast.showLoadingToast(activity, message, Toast.LENGTH_LONG, style);
	}
}
