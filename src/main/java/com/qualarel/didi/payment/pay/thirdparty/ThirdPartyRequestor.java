package com.qualarel.didi.payment.pay.thirdparty;

import android.content.Context;

import com.qualarel.didi.payment.R;
import com.qualarel.didi.payment.model.PayModel;
import com.qualarel.didi.payment.pay.callback.PayCallback;
import com.qualarel.didi.payment.pay.callback.PayChannel;
import com.qualarel.didi.payment.pay.callback.PayRequestCallback;
import com.qualarel.didi.payment.pay.util.PayConfig;
import com.qualarel.didi.payment.pay.util.PayLog;
import com.qualarel.didi.payment.pay.util.PayRequestUtil;

import java.util.HashMap;

/**
 * <聚合支付> Asks the pay host for the order, which then goes to the third-party pay app.
 */
public class ThirdPartyRequestor {
	private Context context;

	public ThirdPartyRequestor(Context context) {
		this.context = context;
	}

	public void pay(String paramsUrl, String method, HashMap params, final PayCallback callback) {
		String url = PayConfig.resolveHost(context, PayConfig.apiPath, params) + PayConfig.apiPath;
		// No loading dialog: the caller may be a network thread (the red packet's pay reply), where
		// none can be made.
		PayRequestUtil.sendAsync(context, url, params, new PayRequestCallback() {

			@Override
			public void onResponse(String content) {
				PayLog.debug("ThirdPartyRequestor", content);
				// No third-party pay app is part of this build, so the payment does not complete.
				callback.onPayError(PayChannel.STATUS_FAILURE, PayModel.zhifubaoLite, null,
						context.getResources().getString(R.string.err_pay_failed));
			}
		}, false);
	}
}
