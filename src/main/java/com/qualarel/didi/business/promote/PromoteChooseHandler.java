/*
 * Turns the voucher-list Response that StatusListener posts into UI on PromoteChooseType. An empty
 * list or a FAILED code shows the no-voucher dialog, and a non-empty list builds and shows the
 * popup. TIMEOUT shows the server's info text as a failure notice. Responses that arrive while the
 * activity is not resumed are dropped.
 */
package com.qualarel.didi.business.promote;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import com.qualarel.didi.business.common.Network;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PromoteChooseHandler extends Handler {
    final PromoteChooseType activity;

    PromoteChooseHandler(PromoteChooseType activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Network.ResponseListener.Response response = (Network.ResponseListener.Response) msg.obj;
        try {
            // The data is parsed before the code is checked, so data that is not JSON shows
            // nothing for any code, TIMEOUT included. The exception is only printed.
            JSONObject jsonObject = new JSONObject(response.getData());
            SafeJsonReader reader = new SafeJsonReader(jsonObject);
            String info = reader.getString("info");
            if (activity.resumed) {
                switch (response.getCode()) {
                    case OK:
                        // A missing data array also throws JSONException and shows nothing.
                        JSONArray array = new JSONObject(response.getData()).getJSONArray("data");
                        if (array.length() == 0) {
                            activity.showNoVoucherDialog();
                        } else {
                            activity.showPopup();
                            // Checked because popupWindow can be null, for example after
                            // PopupDismissListener clears it.
                            if (activity.popupWindow != null) {
                                activity.popupWindow.showAtLocation(activity.chooseTypeLayout, Gravity.CENTER, 0, 0);
                            }
                        }

                        break;
                    case FAILED:
                        activity.showNoVoucherDialog();
                        break;
                    case TIMEOUT:
                        activity.showNotice(info, LoadingToast.LoadState.LOAD_FAILURE);
                        break;
                    default:
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
