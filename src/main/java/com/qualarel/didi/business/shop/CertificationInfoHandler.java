/*
 * Handler for the certification info request that reads the response on the handler's thread. When
 * the code is OK and status is 1, it fills the header texts and appends aid strings to the
 * activity's aidList. It reads the data array by position: one group fills headerText and adds one
 * aid, and two groups also fill subHeaderText and add two aids per group. A TIMEOUT code shows the
 * network timeout notice, and other codes are ignored.
 */
package com.qualarel.didi.business.shop;

import android.os.Handler;
import android.os.Message;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.notice.NetworkMessages;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取验证的信息
 **/
class CertificationInfoHandler extends Handler {
    final ShopServicerManageCertificationActivity activity;

    CertificationInfoHandler(ShopServicerManageCertificationActivity activity) {
        this.activity=activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj must hold a ResponseListener.Response, because no other type survives this cast.
        ResponseListener.Response response = (ResponseListener.Response) msg.obj;
        try {
            SafeJsonReader jsonObj = new SafeJsonReader(new JSONObject( response.getData()));
            switch (response.getCode()) {
                case OK:
                    // A status other than 1 is dropped silently, and no notice is shown.
                    if (jsonObj.getInt("status") == 1) {
                        JSONArray jsonArr = jsonObj.getJsonArray("data");
                        activity.logMessage("get info is :"+jsonArr.toString());
                        try {
                            // Only lengths 1 and 2 are handled, so an empty array or one with
                            // three or more groups adds nothing. For example, two groups add four
                            // aids in this order: group0 item0, group0 item1, group1 item0, group1
                            // item1.
                            if (jsonArr.length() == 2) {
                                activity.headerText.setText(jsonArr.getJSONObject(0).getString("name"));
                                // Items are read by index, so a group with fewer than two items
                                // throws JSONException. The inner catch only logs it, and any text
                                // and aids set before that point stay in place.
                                activity.aidList.add(jsonArr.getJSONObject(0).getJSONArray("item").getJSONObject(0).getString("aid"));
                                activity.aidList.add(jsonArr.getJSONObject(0).getJSONArray("item").getJSONObject(1).getString("aid"));

                                activity.subHeaderText.setText(jsonArr.getJSONObject(1).getString("name"));
                                activity.aidList.add(jsonArr.getJSONObject(1).getJSONArray("item").getJSONObject(0).getString("aid"));
                                activity.aidList.add(jsonArr.getJSONObject(1).getJSONArray("item").getJSONObject(1).getString("aid"));
                            }
                            if (jsonArr.length() == 1) {
                                activity.headerText.setText(jsonArr.getJSONObject(0).getString("name"));
                                activity.aidList.add(jsonArr.getJSONObject(0).getJSONArray("item").getJSONObject(0).getString("aid"));

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case TIMEOUT:
                    activity.showNotice(NetworkMessages.networkTimeoutText(),
                            LoadingToast.LoadState.LOAD_FAILURE);
                    break;
            }
        } catch (JSONException e) {
             e.printStackTrace();
        }
    }
}
