package com.qualarel.didi.business.me;

import android.widget.Toast;

import com.qualarel.didi.business.notice.LoadingToast;

/**
 * Same role as ShowPayPwdNoticeRunnable, for the security screen: a Toast.LENGTH_LONG toast from
 * the UI thread.
 */
class ShowSecurityNoticeRunnable implements Runnable {

	final PersonSetSecurity owner;
	private final String message;
	private final LoadingToast.LoadState style;

	ShowSecurityNoticeRunnable(final PersonSetSecurity owner, final String message, final LoadingToast.LoadState style) {
		this.owner = owner;
		this.message = message;
		this.style = style;
	}

	@Override
	public void run() {
		LoadingToast.showLoadingToast(owner, message, Toast.LENGTH_LONG, style);
	}
}
