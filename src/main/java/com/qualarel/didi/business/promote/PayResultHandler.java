/*
 * Reacts to the red-packet pay response delivered as a Message: it parses the body as JSON, then
 * opens the promotion record on success or shows the server's info text on failure or timeout.
 */
package com.qualarel.didi.business.promote;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.notice.LoadingToast.LoadState;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handler for the red packet pay result.
 */
class PayResultHandler extends Handler {
    final SendVoucher activity;

	PayResultHandler(SendVoucher sendvoucher) {
		this.activity = sendvoucher;
	}

	@Override
	public void handleMessage(Message msg) {

		// 获取请求回来的数据
		ResponseListener.Response response = (ResponseListener.Response) msg.obj;
		// 根据成功或失败做出相应处理
		try {
			// Parsing happens before the switch, so a body that is not valid JSON is only logged,
			// even for an OK code, and the user sees nothing.
			SafeJsonReader jsonObject = new SafeJsonReader(new JSONObject(
					response.getData()));
			String info = jsonObject.getString("info");
			switch (response.getCode()) {
			case OK:
				// 成功
				Intent intent=new Intent();
				intent.setClass(activity, PromoteRecord.class);
				intent.putExtra("is_from_pay", true);
				activity.startActivity(intent);
				break;
			case FAILED:
				// 失败
				activity.showNotice(info, LoadState.LOAD_FAILURE);
				break;
			case TIMEOUT:
				// 超时
				activity.showNotice(info, LoadState.LOAD_FAILURE);
				break;
			default:
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
