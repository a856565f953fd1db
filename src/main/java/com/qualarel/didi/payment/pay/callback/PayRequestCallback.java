package com.qualarel.didi.payment.pay.callback;

/**
 * Receives the "result" text of a request sent through PayRequestUtil.
 */
public interface PayRequestCallback {
	public void onResponse(String content);
}
