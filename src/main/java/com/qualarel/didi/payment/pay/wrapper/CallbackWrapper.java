/*
 * Decorator base for PayCallback that forwards every call unchanged to a wrapped callback.
 * Subclasses override one method and call super to keep forwarding. The wrapped callback must be
 * non-null, because each method calls it directly.
 */
package com.qualarel.didi.payment.pay.wrapper;

import com.qualarel.didi.payment.model.PayModel;
import com.qualarel.didi.payment.pay.callback.PayCallback;
import com.qualarel.didi.payment.pay.callback.PayChannel;

import java.util.HashMap;

/**
 * <PayCallback接口装饰>
 * 1.提供一个基类，方便在此基础上实现自定义功能
 */
public class CallbackWrapper implements PayCallback {

	private PayCallback delegate;
	
	/**
	 * @param callback 被装饰的回调
	 */
	public CallbackWrapper(PayCallback callback) {
		delegate = callback;
	}

	@Override
	public void startPay(String task, String method, HashMap params) {
		delegate.startPay(task, method, params);

	}

	/**
	 * @return the delegate
	 */
	public PayCallback getDelegate() {
		// Lets subclasses hand the inner callback to a new payment so that later events skip this
		// wrapper.
		return delegate;
	}

	@Override
	public void onPayStatus(PayChannel status, PayModel payModel,
			String payType, String failedType) {
		delegate.onPayStatus(status, payModel, payType, failedType);

	}

	@Override
	public void onPayError(PayChannel error, PayModel payModel,
			String payType, String failedType) {
		delegate.onPayError(error, payModel, payType, failedType);

	}

}
