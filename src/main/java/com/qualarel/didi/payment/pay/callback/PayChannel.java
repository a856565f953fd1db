/*
 * Outcomes a pay channel passes to PayCallback's status and error methods.
 */
package com.qualarel.didi.payment.pay.callback;

/**
 * Status reported to PayCallback.
 */
public enum PayChannel {
	STATUS_SUCCESS,
	STATUS_FAILURE,
	STATUS_CANCEL,
	STATUS_SMS_CREATE_ORDER_FAILED,
	STATUS_LOADING_FAILED
}
