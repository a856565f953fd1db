/*
 * Starts an asynchronous payment request: the parameters are first transformed by
 * JsonUtil.prepareParams and then sent by a new PayRequestTask, with an optional loading dialog.
 */
package com.qualarel.didi.payment.pay.util;

import android.content.Context;

import com.qualarel.didi.payment.pay.callback.PayRequestCallback;

import java.util.HashMap;

public class PayRequestUtil {

	private static int requestCount = 0;
	private static boolean logEnabled = true;

	public static void sendAsync(Context context, String url, HashMap params,
			PayRequestCallback callback, boolean showLoading) {

		// A null params map starts no request, and the callback is never called.
		if (params != null) {
			PayLog.debug("BRequestUtil", url + "");
			HashMap requestParams = JsonUtil.prepareParams(params);
			new PayRequestTask(showLoading, context, url, requestParams, callback)
					.execute(new Object());
		}
	}

}
