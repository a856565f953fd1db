/*
 * Receives the bind-card response and reads its "info" text. It then posts either a success task
 * or a failure task to the activity's UI thread, because both tasks change views.
 */
package com.qualarel.didi.business.me;

import org.json.JSONException;
import org.json.JSONObject;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;

class BindCardResultListener implements ResponseListener{

	final PersonBindCard card;

	BindCardResultListener(PersonBindCard card){
		this.card = card;
	}

	@Override
	public void onResult(Response response) {
		Logger.debug("PersonBindCard", "receiveInfo="+response.getData());
		try {
			JSONObject json = new JSONObject(response.getData());
			SafeJsonReader reader = new SafeJsonReader(json);
			// "info" is read before the code is checked, so both branches show the same server
			// text. Only code OK counts as success, and every other code is treated as a failure.
			String info = reader.getString("info");
			switch (response.getCode()) {
				case OK:
					Logger.debug("PersonBindCard", "添加银行卡成功");
					card.runOnUiThread(new BindCardSuccessTask(this, info));
					break;

				default:
					Logger.debug("PersonBindCard", "添加银行卡失败info="+info);
					card.runOnUiThread(new BindCardFailTask(this, info));
			}
		} catch (JSONException e) {
			// When the body is not valid JSON, neither task is posted, so the confirm button stays
			// disabled as it was left at submit.
			e.printStackTrace();
		}
	}
}
