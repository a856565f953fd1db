/*
 * Handles the reply to a certification submission, which arrives as a Message: it parses the body,
 * dismisses the loading dialog and reports the outcome through the activity. On success it
 * finishes the activity with RESULT_OK and saves the user's auth value as "1". On failure it shows
 * a notice and keeps the screen open.
 */
package com.qualarel.didi.business.shop;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.common.net.ResponseListener.Response;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.notice.NetworkMessages;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class CertificationResultHandler extends Handler{

	final ShopServicerManageCertificationActivity activity;
	
	CertificationResultHandler(ShopServicerManageCertificationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		Response resp = (Response) msg.obj;
		try {
			// Parsing comes first, so a JSONException skips everything below, including the
			// dismiss.
			JSONObject jsonData = new JSONObject(resp.getData());
			SafeJsonReader reader = new SafeJsonReader(jsonData);
			String info = reader.getString("info");
			int status = reader.getInt("status");
			activity.loadingDialog.dismiss();
			// Codes other than these four get no notice.
			switch (resp.getCode()) {
			case OK:
				activity.showNotice(info, LoadingToast.LoadState.LOAD_SUCCESS);
				activity.logMessage("info:" + info);
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
				// finish() only schedules teardown, so the user info is still updated afterwards.
				BusinessInfo userInfo = BusinessApplication.getInstance().getUserInfo();
				userInfo.setAuth("1");
				BusinessApplication.getInstance().saveUserInfo(userInfo);
				break;
			case FAILED:
				// FAILED shows resp.getInfo() rather than the parsed info, which is only logged.
				activity.showNotice(resp.getInfo(), LoadingToast.LoadState.LOAD_FAILURE);
				activity.logMessage("get info is :" + info);
				break;
			case TIMEOUT:
				activity.showNotice(NetworkMessages.networkTimeoutText(), LoadingToast.LoadState.LOAD_FAILURE);
				activity.logMessage("get info is :" + info);
				break;
			case DISCONNECT:
				activity.showNotice(NetworkMessages.networkTimeoutText(), LoadingToast.LoadState.LOAD_FAILURE);
				break;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
