/*
 * Parses the balance response into fields of the balance screen, then sends a message to that
 * screen's handler. The handler reads those same fields to update the views, so every field must
 * be written before sendMessage runs. The message code tells the handler which path to take.
 */
package com.qualarel.didi.business.me;

import android.os.Message;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.common.net.ResponseListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BalanceInfoCallback implements ResponseListener {
	final PersonalMyBalance balance;

	BalanceInfoCallback(PersonalMyBalance balance) {
		super();
		this.balance = balance;
	}

	@Override
	public void onResult(ResponseListener.Response response) {
		Message msg = balance.handler.obtainMessage();

		try {
			JSONObject json = new JSONObject(response.getData());

			// A status of 1 means success and sets what=1. Any other status sets what=0 and keeps
			// the server's info text for the handler to show as a toast.
			if (json.getInt("status") == 1) {
				msg.what = 1;

				JSONObject data = json.getJSONObject("data");
				balance.balance = data.getString("balance");
				balance.needKnow = data.getString("needknow");
				// Any card count above zero marks the user as having a card. The changed user is
				// then saved at once.
				if (data.getInt("card") > 0) {
					balance.userBean.setHasCard(true);
				} else {
					balance.userBean.setHasCard(false);
				}
				BusinessApplication.getInstance().saveUserInfo(balance.userBean);

				// Log entries are appended to the shared records list without clearing it first,
				// so earlier entries stay in the list.
				JSONArray recordArray = data.getJSONArray("log");

				for (int i = 0; i < recordArray.length(); i++) {
					JSONObject recordJson = recordArray.getJSONObject(i);
					String time = recordJson.getString("addtime");
					String money = recordJson.getString("amount");
					String type = recordJson.getString("type");
					String remark = recordJson.getString("note");
					RecordBean recordItem = new RecordBean(time,
							money, type, remark);
					balance.records.add(recordItem);
				}
			} else {
				msg.what = 0;
				balance.infoText = json.getString("info");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// what=-2 marks a parse failure. The balance handler has no case for it, so the screen
			// stays as it was.
			msg.what = -2;
		}

		balance.handler.sendMessage(msg);
	}
}
