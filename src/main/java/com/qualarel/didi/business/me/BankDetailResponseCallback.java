/*
 * Handles the server reply to a request about the bank card shown by PersonBankDetail. The body is
 * parsed as JSON and its "info" text goes to one of two tasks run on the UI thread:
 * BankListNoticeSetFlagTask when the response code is OK, and BankListNoticeTask for any other
 * code.
 */
package com.qualarel.didi.business.me;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.AppLog;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class BankDetailResponseCallback implements ResponseListener {

	final PersonBankDetail activity;

	BankDetailResponseCallback(PersonBankDetail activity){
		this.activity = activity;
	}

	@Override
	public void onResult(ResponseListener.Response response) {
		AppLog.debug("PersonBankDetail", "receiveInfo=" + response.getData());
		JSONObject object;
		try {
			object = new JSONObject(response.getData());
			SafeJsonReader reader = new SafeJsonReader(object);
			String info = reader.getString("info");
			switch (response.getCode()) {
				case OK:// 请求成功处理
					AppLog.debug("PersonBankDetail", "设置默认银行卡成功");
					this.activity.runOnUiThread(new BankListNoticeSetFlagTask(this,info));
					break;
				default:
					this.activity.runOnUiThread(new BankListNoticeTask(this,info));
					AppLog.debug("PersonBankDetail", "设置失败info=" + info);
					break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
