/*
 * Parses the M&t response into fields of the M&t screen, then sends a message to that screen's
 * handler, which reads the fields to update the views. Success sends what=1, a non-success status
 * sends what=0 with the server info, and a parse failure sends what=-2.
 */
package com.qualarel.didi.business.me;

import android.os.Message;

import com.qualarel.didi.business.common.net.ResponseListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MatiInfoCallback implements ResponseListener {
	final PersonalMyMati mati;

	MatiInfoCallback(PersonalMyMati mati) {
		super();
		this.mati = mati;
	}

	@Override
	public void onResult(ResponseListener.Response response) {
		Message msg = mati.handler.obtainMessage();

		try {
			JSONObject json = new JSONObject(response.getData());

			if (json.getInt("status") == 1) {
				msg.what = 1;

				JSONObject data = json.getJSONObject("data");
				mati.mtText = data.getString("mt");
				mati.needKnow = data.getString("needknow");
				// The used and gained totals are read as ints. A value that JSON cannot turn into
				// an int aborts parsing with what=-2.
				mati.usedMt = data.getInt("used");
				mati.gotMt = data.getInt("get");
				JSONArray recordArray = data.getJSONArray("log");

				for (int i = 0; i < recordArray.length(); i++) {
					JSONObject recordJson = recordArray.getJSONObject(i);
					String time = recordJson.getString("addtime");
					// Each log entry's amount comes from its "mt" key, and the entry is stored in
					// the same RecordBean type used for balance records.
					String money = recordJson.getString("mt");
					String type = recordJson.getString("type");
					String remark = recordJson.getString("note");
					RecordBean recordItem = new RecordBean(time,
							money, type, remark);
					mati.records.add(recordItem);
				}
			} else {
				msg.what = 0;
				mati.infoText = json.getString("info");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			msg.what = -2;
		}

		mati.handler.sendMessage(msg);
	}
}
