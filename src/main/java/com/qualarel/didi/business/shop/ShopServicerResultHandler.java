/*
 * Applies a server reply on the UI thread. On OK it opens TabHome or RegisterBuild, sends a
 * "TYPE_BRCOAST" broadcast and finishes the activity. FAILED shows the server's info, while
 * TIMEOUT and DISCONNECT show the same timeout hint. The loading dialog is dismissed after the
 * switch in every case.
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.login.RegisterBuild;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.tabhome.TabHome;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class ShopServicerResultHandler implements Runnable {

    final ShopServicerCallbackPoster owner;

    private final ResponseListener.Response response;

    ShopServicerResultHandler(ShopServicerCallbackPoster owner, ResponseListener.Response response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            JSONObject json = new JSONObject(response.getData());
            SafeJsonReader reader = new SafeJsonReader(json);
            // info is read before the switch, so a body that is not valid JSON skips every branch;
            // the dialog dismissal below still runs.
            String info = reader.getString("info");

            switch (response.getCode()) {
                case OK:
                    //已有商铺名称则进入首页，否则进入注册
                    if (null != owner.activity.userInfo.getBusinessName() && !"".equals(owner.activity.userInfo.getBusinessName())) {
                        // Both a null and an empty business name lead to RegisterBuild instead.
                        owner.activity.startActivity(new Intent(owner.activity.getApplicationContext(), TabHome.class));
                    } else {
                        owner.activity.startActivity(new Intent(owner.activity.getApplicationContext(), RegisterBuild.class));
                    }
                    // The broadcast carries only the action "TYPE_BRCOAST". It goes out after the
                    // next screen has started and before this one finishes.
                    Intent intent = new Intent();
                    intent.setAction("TYPE_BRCOAST");
                    owner.activity.sendBroadcast(intent);
                    owner.activity.finish();
                    break;
                case FAILED:
                    owner.activity.showNotice(info, LoadingToast.LoadState.LOAD_FAILURE);
                    break;
                case TIMEOUT:
                    owner.activity.showNotice(owner.activity.getResources().getString(R.string.shop_main_getnet_timeout_hint), LoadingToast.LoadState.LOAD_FAILURE);
                    break;
                case DISCONNECT:
                    owner.activity.showNotice(owner.activity.getResources().getString(R.string.shop_main_getnet_timeout_hint), LoadingToast.LoadState.LOAD_FAILURE);
                    break;
            }
        } catch (JSONException je) {
            je.printStackTrace();
        }
        // This sits outside the try, so the dialog closes for every code, including unlisted ones
        // such as RECONNECT, and after a JSONException; loadingDialog must be set before this
        // runs.
        owner.activity.loadingDialog.dismiss();
    }
}
