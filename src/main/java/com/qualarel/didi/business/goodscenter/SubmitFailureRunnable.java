/*
 * Posted by SubmitResponseHandler on a FAILED response. If loading is true, it shows the
 * edit-failed toast and clears loading; otherwise it shows the application-failed toast. Unlike
 * FailureNotifier, it leaves editable unchanged.
 */
package com.qualarel.didi.business.goodscenter;

import android.widget.Toast;

import com.qualarel.didi.business.notice.TipsToast;

/** 提交/修改失败：提示修改失败或代理失败 */
class SubmitFailureRunnable implements Runnable {
	final SubmitResponseHandler handler;

	SubmitFailureRunnable(SubmitResponseHandler responseHandler) {
		this.handler = responseHandler;
	}

	@Override
	public void run() {
		if (handler.agent.loading) {
			handler.agent.loading = false;
			TipsToast.show(handler.agent.getApplicationContext(), "修改失败", Toast.LENGTH_LONG);
		} else {
			TipsToast.show(handler.agent.getApplicationContext(), "代理失败", Toast.LENGTH_LONG);
		}
    }
}
