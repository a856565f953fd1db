/*
 * Dispatches the submit or edit response. OK posts SubmitSuccessRunnable and FAILED posts
 * SubmitFailureRunnable to the UI thread. Every other code, including TIMEOUT and DISCONNECT, is
 * ignored, with no toast and loading left as it was.
 */
package com.qualarel.didi.business.goodscenter;

import com.qualarel.didi.business.common.net.ResponseListener;

/** 提交代理/修改售价请求的响应处理 */
class SubmitResponseHandler implements ResponseListener {
	final GoodsAgent agent;
	SubmitResponseHandler(GoodsAgent owner) { this.agent = owner; }

	@Override
	public void onResult(Response response) {
		switch (response.getCode()) {
			case OK:
				agent.runOnUiThread(new SubmitSuccessRunnable(this));
				break;
			case VERSIONLOW:
				break;
			case FAILED:
				agent.runOnUiThread(new SubmitFailureRunnable(this));
				break;
			case OFFLINE:
				break;
			case NOT_FOUND:
				break;
			case TIMEOUT:
				break;
			case DISCONNECT:
				break;
			case RECONNECT:
				break;
			default:
				break;
		}
	}
}
