/*
 * Applies the membership rank response to PersonalMainActivity. Each message's obj must be a
 * ResponseListener.Response, as posted by PersonalMainCallback, and its data is parsed as JSON. On
 * OK, the data object's rankname and rankid set the rank text and badge image, and they are saved
 * with the upgrade condition into the application's BusinessInfo. FAILED and TIMEOUT show the info
 * text as a failure notice.
 */
package com.qualarel.didi.business.me;

import android.os.Handler;
import android.os.Message;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class RankHandler extends Handler {

	final PersonalMainActivity activity;

	RankHandler(PersonalMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		ResponseListener.Response response = (ResponseListener.Response) msg.obj;
		try {
			JSONObject jObj = new JSONObject(response.getData());
			SafeJsonReader reader = new SafeJsonReader(jObj);
            // info is read before the code is checked, so both failure branches can reuse it; the
            // OK branch ignores it.
            String info = reader.getString("info");
            // Any other response code matches no case and changes nothing.
            switch (response.getCode()) {
                case OK:
                    JSONObject jsonObject = reader.getJsonObject("data");
                    SafeJsonReader jsonReader = new SafeJsonReader(jsonObject);
                    activity.vipText.setText(jsonReader.getString("rankname"));
                    // rankid values 1 to 5 each select one badge drawable; any other value leaves
                    // the current image in place. For example, rankid "3" shows jinka_big.
                    if (jsonReader.getString("rankid").equals("1")) {
                        activity.levelImage.setImageDrawable(activity.getResources().getDrawable(
                                R.drawable.putong_big));
                    } else if (jsonReader.getString("rankid").equals("2")) {
                        activity.levelImage.setImageDrawable(activity.getResources().getDrawable(
                                R.drawable.yingka_big));
                    } else if (jsonReader.getString("rankid").equals("3")) {
                        activity.levelImage.setImageDrawable(activity.getResources().getDrawable(
                                R.drawable.jinka_big));
                    } else if (jsonReader.getString("rankid").equals("4")) {
                        activity.levelImage.setImageDrawable(activity.getResources().getDrawable(
                                R.drawable.bojin_big));
                    } else if (jsonReader.getString("rankid").equals("5")) {
                        activity.levelImage.setImageDrawable(activity.getResources().getDrawable(
                                R.drawable.zuanshi_big));
                    }
                    // The application's user record is updated in place and then persisted through
                    // saveUserInfo.
                    BusinessInfo userInfo = BusinessApplication.getInstance().getUserInfo();
                    userInfo.setUserRank(jsonReader.getString("rankid"));
                    userInfo.setRankName(jsonReader.getString("rankname"));
                    userInfo.setUpgradeCondition(jsonReader.getString("condition"));
                    BusinessApplication.getInstance().saveUserInfo(userInfo);
                    break;
                case FAILED:
                    activity.showNotice(info, LoadingToast.LoadState.LOAD_FAILURE);
                    break;
                case TIMEOUT:
                    activity.showNotice(info, LoadingToast.LoadState.LOAD_FAILURE);
                    break;
            }
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
