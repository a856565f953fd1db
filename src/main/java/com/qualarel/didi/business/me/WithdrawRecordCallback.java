/*
 * Parses the withdraw-record reply and reports the outcome to PersonalWithdraw through its
 * handler. Status 1 appends one WithdrawRecord to activity.records for each element of "data" and
 * sends what 1. Any other status stores "info" in lastInfo and sends what 0, and a JSON error
 * sends what -2.
 */
package com.qualarel.didi.business.me;

import android.os.Message;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.AppLog;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 钱包提现记录回调
 */
class WithdrawRecordCallback implements ResponseListener {

	final PersonalWithdraw activity;

	WithdrawRecordCallback(PersonalWithdraw activity){
		this.activity = activity;
	}

	@Override
	public void onResult(ResponseListener.Response response) {
		AppLog.debug("PersonalWithdraw","钱包提现记录receiveInfo=" + response.getData());
		Message msg = this.activity.handler.obtainMessage();
		try {
			JSONObject object = new JSONObject(response.getData());
			if (object.getInt("status") == 1) {
				JSONArray withdrawRecordArray = object.getJSONArray("data");
				// Records are appended rather than replaced, so entries from earlier replies stay.
				// If an element fails to parse, the ones already added remain while the message
				// becomes -2.
				for (int k = 0; k < withdrawRecordArray.length(); k++) {
					JSONObject withdrawObject = withdrawRecordArray.getJSONObject(k);
					SafeJsonReader reader = new SafeJsonReader(withdrawObject);
					String time = reader.getString("addtime");
					String amount = reader.getString("amount");// 金额
					String account = reader.getString("bankaccount");// 提现账号
					String status = reader.getString("status");
					String bankName = reader.getString("bankname");
					WithdrawRecord record = new WithdrawRecord(time,amount,account,status,bankName);
					this.activity.records.add(record);
				}
				msg.what = 1;// 成功
			} else {
				msg.what = 0;
				// lastInfo is set before the message is sent, so the handler shows the server's
				// info text.
				this.activity.lastInfo = object.getString("info");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			msg.what = -2;
		}
		this.activity.handler.sendMessage(msg);
	}
}
