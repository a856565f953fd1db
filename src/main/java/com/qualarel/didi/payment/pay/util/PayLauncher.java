/*
 * Opens a payment channel only after a network check. Without connectivity it shows a
 * PayAlertDialog with the stored or default no-network tip and stops. When the check passes,
 * openSdkPay passes pmode, params and callback to a new PayDispatcher.
 */
package com.qualarel.didi.payment.pay.util;

import android.content.Context;

import com.qualarel.didi.payment.pay.callback.PayCallback;
import com.qualarel.didi.payment.pay.dispatch.PayDispatcher;
import com.qualarel.didi.payment.pay.dialog.PayAlertDialog;

import java.util.HashMap;

public class PayLauncher {
	public void openSdkPay(Context context, String pmode, HashMap params, PayCallback callback){
		PayLog.debug("openSdkWindow -- ", " "+pmode);
		if(ensureNetwork(context)){
			new PayDispatcher(context).pay(pmode, params, callback);
		}
	}
	
	public void openWebPay(Context context, String payUrl){
		PayLog.debug("openWebWindow  -- 1", payUrl);	
		if(ensureNetwork(context)){
		}
	}
	
	/**
	 * Returns false after showing the alert, so the caller skips its action and the payment
	 * callback is not invoked here.
	 */
	private boolean ensureNetwork(Context context){
		if(!JsonUtil.isNetworkAvailable(context)){
			new PayAlertDialog(context, true).display("温馨提示", PayConfig.getNoNetworkTip(context, "nonetwork"), null, null, null);
			return false;
		}
		
		return true;
	}
}
