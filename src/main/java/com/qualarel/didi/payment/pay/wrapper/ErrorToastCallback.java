/*
 * Callback decorator that shows a toast for two kinds of payment error and then forwards the
 * error. For an SMS order-creation failure, it reads a flag from the JSON in failedType to choose
 * the message. For a loading failure, it shows a connection message. The context is held weakly so
 * this callback does not keep it alive.
 */
package com.qualarel.didi.payment.pay.wrapper;

import android.content.Context;
import android.widget.Toast;

import com.qualarel.didi.payment.model.PayModel;
import com.qualarel.didi.payment.pay.callback.PayCallback;
import com.qualarel.didi.payment.pay.callback.PayChannel;
import com.qualarel.didi.payment.pay.util.JsonUtil;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * <错误提示>
 * 1.短信渠道创建订单失败提示
 */
public class ErrorToastCallback extends CallbackWrapper {

	private WeakReference contextRef;
	
	/**
	 * @param callback 装饰接口
	 */
	public ErrorToastCallback(Context context, PayCallback callback) {
		super(callback);
		this.contextRef = new WeakReference(context);
	}

	@Override
	public void onPayError(PayChannel error, PayModel payModel,
			String payType, String failedType) {

		// A null error is neither toasted nor forwarded to the wrapped callback.
		if (error != null) {
			switch (error) {
			case STATUS_SMS_CREATE_ORDER_FAILED:
				showSmsCreateOrderError(failedType);
				break;
				// 连接失败
			case STATUS_LOADING_FAILED:
				Toast.makeText((Context) contextRef.get(), "连接失败，请重试", Toast.LENGTH_SHORT).show();
				break;
			}
			super.onPayError(error, payModel, payType, failedType);
		}
	}
	
	/**
	 * 短信渠道创建订单失败提示
	 */
	private void showSmsCreateOrderError(String errorMsg) {
		String msg = "创建订单失败！";
		try {
			// failedType must be JSON with result.flag. {"result":{"flag":"101"}} selects the
			// channel-limit message, and {"result":{"flag":"102"}} keeps the default. Text that is
			// not JSON, or lacks the path, throws and is caught, so the default message is shown.
			JSONObject errorJson = new JSONObject(errorMsg);
			Object flagObj = JsonUtil.getByPath(errorJson, "result.flag");
			String flag = flagObj.toString();
			// 短信说限制这个flag
			if ("101".equals(flag)) {// 短信支付通道达到限制,请采用其他的支付方式
				msg = "短信支付渠道达到限制,请采用其他的支付方式。";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Toast.makeText((Context) contextRef.get(), msg, Toast.LENGTH_SHORT).show();
	}

}
