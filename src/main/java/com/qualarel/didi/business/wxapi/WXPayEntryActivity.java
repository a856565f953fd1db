/*
 * Receives WeChat payment results and rebroadcasts them inside the app under
 * WeChatPayer.FINISH_PAY_ACTION. The app id is not known at creation, so onCreate asks for it by
 * broadcast and names a private reply action. AppidReceiver passes the reply to onReceiveAppid,
 * which builds the SDK handle and processes the launching intent. onResp then sends the error code
 * and message and finishes.
 */
package com.qualarel.didi.business.wxapi;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import java.util.UUID;

import com.qualarel.didi.payment.pay.util.PayLog;
import com.qualarel.didi.payment.pay.wechat.WeChatPayer;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private BroadcastReceiver appidReceiver = new AppidReceiver(this);

	/**
	 * Built once per class load from the class name plus a random UUID, so the reply action string
	 * differs on every process start.
	 */
	private static final String setAppidAction = (new StringBuilder(String
			.valueOf(WXPayEntryActivity.class.getName()))).append(
			".ACTION_SET_APPID.").append(UUID.randomUUID().toString()).toString();
	private com.tencent.mm.opensdk.openapi.IWXAPI wxApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("WeChatPay", "WXPayEntryActivity.onCreate()");
		// Registered before the request goes out, so the reply cannot arrive while no receiver is
		// listening.
		registerReceiver(appidReceiver, new IntentFilter(setAppidAction));
		Intent intent = new Intent(WeChatPayer.GET_APPID_ACTION);
		intent.putExtra("receiveAppidAction", setAppidAction);
		intent.setPackage(getPackageName());
		sendBroadcast(intent);
	}

	public void onReceiveAppid(String appid) {
		if (appid == null) {
			PayLog.info("WeChatPay", "appid is nul");

		} else {
			PayLog.info("WeChatPay", "WXPayEntryActivity.onReceiveAppid()");
			wxApi = WXAPIFactory.createWXAPI(this, appid);
			// Uses getIntent(), which onNewIntent may have replaced, so an intent that arrived
			// before the app id is still processed.
			wxApi.handleIntent(getIntent(), this);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		Log.i("WeChatPay", "WXPayEntryActivity.onNewIntent()");
		super.onNewIntent(intent);
		setIntent(intent);
		// Until the app id reply arrives, wxApi is null and the new intent is only stored;
		// onReceiveAppid handles it later.
		if (wxApi != null) {
			wxApi.handleIntent(intent, this);
		}
	}

	@Override
	public void onResp(com.tencent.mm.opensdk.modelbase.BaseResp resp) {
		Log.i("WeChatPay", "WXPayEntryActivity.onResp()");
		Log.d("WeChatPay", "onPayFinish, errCode = " + resp.errCode);
		// The result is broadcast and the activity finished only when resp.getType() returns
		// COMMAND_PAY_BY_WX; any other value leaves it open.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			Intent intent = new Intent(WeChatPayer.FINISH_PAY_ACTION);
			intent.putExtra("payErrorCode", resp.errCode);
			intent.putExtra("payErrorMsg", resp.errStr);
			intent.setPackage(getPackageName());
			sendBroadcast(intent);
			finish();
		}

	}

	@Override
	public void onReq(com.tencent.mm.opensdk.modelbase.BaseReq req) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(appidReceiver);
	}

}
