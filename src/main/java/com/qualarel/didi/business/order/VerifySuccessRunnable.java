package com.qualarel.didi.business.order;

import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.AppLog;

class VerifySuccessRunnable implements Runnable {

	final VerifyConsumeCallback callback;

	VerifySuccessRunnable(VerifyConsumeCallback verifyConsumeCallback) {
		this.callback = verifyConsumeCallback;
	}

	/**
	 * Hides the verify button and refreshes Order.exchangeController with 1. It then opens a new
	 * detail screen for the same order id and closes this screen.
	 */
	@Override
	public void run() {
		callback.clickListener.orderInfo.verifyNowButton.setVisibility(View.GONE);
		Order.exchangeController.refreshTabs(1);
		AppLog.Logger.debug("Order_ServiceOrderInfo", "立即验证成功" + callback.clickListener.orderInfo.orderBean.getOrderId());
		Intent intent = new Intent(callback.clickListener.orderInfo, Order_ServiceOrderInfo.class);
		intent.putExtra("order_id", callback.clickListener.orderInfo.orderBean.getOrderId());
		callback.clickListener.orderInfo.startActivity(intent);
		callback.clickListener.orderInfo.finish();
	}
}
