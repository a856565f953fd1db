package com.qualarel.didi.payment.pay.callback;

import com.qualarel.didi.payment.model.PayModel;

import java.util.HashMap;

/**
 * Result of a payment, reported by the channel that ran it.
 */
public interface PayCallback {
	public void startPay(String task, String method, HashMap params);

	public void onPayStatus(PayChannel status, PayModel payModel, String payType, String failedType);

	public void onPayError(PayChannel error, PayModel payModel, String payType, String failedType);
}
