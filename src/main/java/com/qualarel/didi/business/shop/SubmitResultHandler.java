/*
 * Handles the reply to the step-1 service submission on the handler's thread. When the code is OK
 * and status is 1, it opens ShopServicerManageCertificationActivity for a result, passing the page
 * type. It then replaces the stored user's service list with the checked items and saves it. Other
 * statuses show the server's info as a notice, FAILED and TIMEOUT post toast runnables, and the
 * loading dialog is closed at the end.
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.model.ShopServicer;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.util.SafeJsonReader;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点击下一步提交服务
 * **/
class SubmitResultHandler extends Handler {
    final ServiceSelectionFragment fragment;

    SubmitResultHandler(ServiceSelectionFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        ResponseListener.Response response = (ResponseListener.Response) msg.obj;
        try {
            SafeJsonReader jsonObj = new SafeJsonReader(new JSONObject(response.getData()));
            // info and status are read for every code, so even a failure reply needs a JSON body.
            // If it has none, the exception is logged and only the dialog is dismissed.
            String info = jsonObj.getString("info");
            int status = jsonObj.getInt("status");
            switch (response.getCode()) {
                case OK:
                    fragment.logMessage(info);
                    if (status == 1) {
                        Intent intent= new Intent();
                        intent.putExtra("user_type",fragment.pageType);
                        intent.setClass(fragment.activity,ShopServicerManageCertificationActivity.class);
                        // Request code 100, with the fragment's activity as the one that receives
                        // the result.
                        fragment.activity.startActivityForResult(intent, 100);
                        ArrayList tmpServiceItems = new ArrayList();
                        // Checked state is read from each item's visibility field, so it must
                        // still be set when this runs. hideAllItems clears it.
                        for (Object o : fragment.serviceItems) {
                            ShopServicer model = (ShopServicer) o;
                            if (model.getCheckedVisivily() == View.VISIBLE) {
                                // Each checked item becomes a ServiceItem built from its id, text
                                // and icon.
                                tmpServiceItems.add(new BusinessInfo.ServiceItem(model.getId(), model.getItemText(),
                                        model.getItemHead()));
                            }
                        }
                        // Replaces the whole service list, so services that are not checked drop
                        // out of the saved user info.
                        fragment.shopInfo.setService(tmpServiceItems);
                        BusinessApplication.getInstance().saveUserInfo(fragment.shopInfo);
                        fragment.logMessage(fragment.shopInfo.getService().toString());
                    } else {
                        fragment.activity.showNotice(info, LoadingToast.LoadState.LOAD_FAILURE);
                        fragment.logMessage("info:" + info);
                    }
                    break;
                case FAILED:
                    // runOnUiThread shows these toasts on the UI thread, whatever thread this
                    // handler runs on.
                    fragment.activity.runOnUiThread(new ErrorToastRunnable(this, info));
                    break;
                case TIMEOUT:
                    fragment.activity.runOnUiThread(new TimeoutToastRunnable(this,info));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after the try, so the dialog closes even when the body fails to parse.
        fragment.loadingDialog.dismiss();
    }
}
