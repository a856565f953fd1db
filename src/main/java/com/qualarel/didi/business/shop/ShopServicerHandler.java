/*
 * Handles replies that arrive as Message objects carrying a Response, on the looper the handler
 * was created with. Each body is parsed for "info" and "status". On a transport OK with status 1,
 * the "service" array becomes the user's saved service list, and the screen either goes on to
 * loadServerStatus in the login flow or returns the picked ids and closes. Failures and timeouts
 * go to small tasks that show a notice and dismiss the loading dialog; a body that is not valid
 * JSON only prints a stack trace.
 */
package com.qualarel.didi.business.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.util.SafeJsonReader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ShopServicerHandler extends Handler {

    final ShopServicerNewManageActivity activity;

    ShopServicerHandler(ShopServicerNewManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // The what field is not checked, so every message sent to this handler must carry a
        // Response as obj.
        ResponseListener.Response response = (ResponseListener.Response) message.obj;
        try {
            JSONObject json = new JSONObject(response.getData());
            SafeJsonReader reader = new SafeJsonReader(json);

            Logger.debug("ShopServicerNewManageActivity", response.getData());

            String info = reader.getString("info");
            int status = reader.getInt("status");

            // A body status of 1 means success; a transport OK with any other status shows the
            // server's info and closes the loading dialog.
            switch (response.getCode()) {
                case OK:
                    if (status == 1) {
                        JSONObject data = reader.getJsonObject("data");
                        JSONArray serviceArray = data.getJSONArray("service");
                        List<BusinessInfo.ServiceItem> services = new ArrayList();
                        JSONObject item;
                        BusinessInfo.ServiceItem serviceItem;

                        // Each entry needs sid, name, icon, remind and isgps. A missing key throws
                        // JSONException, which skips setService and the save, so the stored
                        // services stay as they were.
                        for (int i = 0; i < serviceArray.length(); i++) {
                            item = serviceArray.getJSONObject(i);

                            serviceItem = new BusinessInfo.ServiceItem(item.getString("sid"), item.getString("name"), item.getString("icon"), item.getString("remind"), item.getString("isgps"));

                            services.add(serviceItem);
                        }

                        Logger.debug("ShopServicerNewManageActivity", "services:" + services.toString());

                        // setService runs only after the whole array has parsed, and saveUserInfo
                        // stores it before the screen moves on.
                        activity.userInfo.setService(services);

                        BusinessApplication.getInstance().saveUserInfo(activity.userInfo);
                        if ("login".equals(activity.loginFrom)) {
                            activity.loadServerStatus();
                        } else {
                            Intent intent = new Intent();
                            // The caller gets selectedIds, the ids gathered by the confirm click,
                            // under "addTagId".
                            intent.putStringArrayListExtra("addTagId", activity.selectedIds);
                            Logger.info("ShopMainActivity", "addTagName" + activity.pendingIds.size());
                            activity.setResult(Activity.RESULT_OK, intent);
                            activity.finish();
                        }
                    } else {
                        activity.showNotice(info, LoadingToast.LoadState.LOAD_FAILURE);
                        Logger.info("ShopServicerNewManageActivity", "info:" + info);
                        activity.loadingDialog.dismiss();
                    }
                    break;
                // FAILED and TIMEOUT each pass the server's info to a task; any other code does
                // nothing in this switch.
                case FAILED:
                    activity.runOnUiThread(new ShopServicerFailureTask(this, info));
                    break;
                case TIMEOUT:
                    activity.runOnUiThread(new ShopServicerTimeoutTask(this, info));
                    break;
            }
        } catch (JSONException je) {
            je.printStackTrace();
        }
    }
}
