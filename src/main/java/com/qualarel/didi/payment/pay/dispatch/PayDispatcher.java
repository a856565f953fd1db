/*
 * Routes a payment request to a payment channel chosen by a numeric type code passed as a string.
 * Code 4 goes to WeChat, after checks that the WeChat app is installed and supports payment. Code
 * 5 goes to the third-party requestor. A code that is not a number or matches neither channel only
 * produces a toast, and the callback is not invoked. Failures found before a channel starts are
 * reported through the callback's onPayError with the WeChat model.
 */
package com.qualarel.didi.payment.pay.dispatch;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.qualarel.didi.payment.R;
import com.qualarel.didi.payment.model.PayModel;
import com.qualarel.didi.payment.pay.thirdparty.ThirdPartyRequestor;
import com.qualarel.didi.payment.pay.callback.PayCallback;
import com.qualarel.didi.payment.pay.callback.PayChannel;
import com.qualarel.didi.payment.pay.wechat.WeChatPayer;
import com.qualarel.didi.payment.pay.util.PayConfig;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

/**
 * <调用对应的支付方式>
 */
public class PayDispatcher {
	
	public static final String TAG = PayDispatcher.class.getSimpleName();
	private Context context;

	/**
	 * @param context 上下文
	 */
	public PayDispatcher(Context context) {
		this.context = context;
	}
	
	/**
	 * 聚合
	 */
	private void payViaThirdParty(HashMap params, PayCallback callback) {
		new ThirdPartyRequestor(context).pay(null, null, params, callback);
	}

	/**
	 * 微信支付
	 */
	private void payWithWeChat(HashMap data, PayCallback callback) {
        //判断是否是微信钱包
        com.tencent.mm.opensdk.openapi.IWXAPI wxApi = WXAPIFactory.createWXAPI(context, "");
        Log.i("WeChatRequestor", "context package name: " + context.getPackageName());
        // Each check reports through the callback and returns, so no WeChatPayer is built on these
        // paths; its constructor would otherwise register a broadcast receiver.
        if (!wxApi.isWXAppInstalled()) {
            //没有安装
            callback.onPayError( PayChannel.STATUS_FAILURE, PayModel.weixin , null,
            		context.getResources().getString(R.string.err_wechat_not_installed));
            return;
        }
        if (wxApi.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
            callback.onPayError( PayChannel.STATUS_FAILURE, PayModel.weixin , null,
            		context.getResources().getString(R.string.err_wechat_not_support_api));
            return;
        }
        // The payer registers its result receiver in its constructor, and that receiver later
        // delivers the WeChat result to the same callback.
        WeChatPayer wxPayer = new WeChatPayer(context);
        wxPayer.pay(null, null, data, callback);
	}
	
	/**
	 * <调用> <br>
	 * @param paymentType 支付类型
	 */
	public void pay(String paymentType, HashMap data, PayCallback callback) {
		// 调用对应的支付方式
		dispatchByType(paymentType, data, callback);

	}
	
	private void dispatchByType(String typeId, HashMap params, PayCallback callback) {
		int type = 0;
		try {
			// parseInt accepts "4" or "04" as 4 but rejects null, " 4" or "4.0"; those go to the
			// catch, which shows a format toast and stops without calling the callback.
			type = Integer.parseInt(typeId);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(context, PayConfig.getFormatErrorTip(context, "paramFormatError"), Toast.LENGTH_SHORT).show();
			return;
		}
		
		Log.d(TAG, "type = " + type);
		// Example: "5" becomes 5 and goes to the third-party path, while "7" falls to default and
		// only shows a channel-error toast.
		switch (type) {
		//微信
		case 4:
            payWithWeChat(params, callback);
			break;
		//聚合
		case 5:
			payViaThirdParty(params, callback);
			break;
		default:
			Toast.makeText(context, PayConfig.getChannelErrorTip(context, "paymentchannelError"), Toast.LENGTH_SHORT).show();
			break;
		}
		
	}

}
