/*
 * Callback decorator that restarts the payment for cancellation, SMS order-creation failure and
 * loading failure instead of reporting them. Every other error, including null, is forwarded
 * unchanged. The activity is held weakly for the restart.
 */
package com.qualarel.didi.payment.pay.wrapper;

import android.app.Activity;

import com.qualarel.didi.payment.model.PayModel;
import com.qualarel.didi.payment.pay.callback.PayCallback;
import com.qualarel.didi.payment.pay.callback.PayChannel;
import com.qualarel.didi.payment.pay.util.DiDiPayUtil;
import com.qualarel.didi.payment.pay.util.PayConfig;

import java.lang.ref.WeakReference;

/** 
 * <支付异常重新调起>
 * 1.部分支付异常，尝试重新调起
 * 2.不显示支付异常信息
 */
public class PayRetryCallback extends CallbackWrapper {

	private WeakReference activityRef;
	
	/**
	 * @param callback 装饰接口
	 */
	public PayRetryCallback(Activity activity, PayCallback callback) {
		super(callback);
		this.activityRef = new WeakReference(activity);
	}

	@Override
	public void onPayError(PayChannel error, PayModel payModel,
			String payType, String failedType) {
		
		if(error  == null){
			super.onPayError(error, payModel, payType, failedType);
			return;
		}
		
		 switch (error) {
		 	// 取消支付
         case STATUS_CANCEL:
        	//短信渠道创建订单
		case STATUS_SMS_CREATE_ORDER_FAILED:
		//  加载失败，
		case STATUS_LOADING_FAILED:
			 try {
                 // The retry uses the stored payment parameters and reports to the inner callback
                 // rather than to this wrapper, and the original error is not forwarded when the
                 // restart call returns normally.
                 DiDiPayUtil.pay((Activity) activityRef.get(), PayConfig.getParams(), getDelegate());
             } catch (Exception e1) {
                 e1.printStackTrace();
                 // Only when restarting throws does the original error reach the wrapped callback.
                 super.onPayError(error, payModel, payType, failedType);
             }
			 break;
		default:
			super.onPayError(error, payModel, payType, failedType);
			break;
		}
		 
	}

}
