/*
 * Runs on the UI thread with the result of one image upload. On success it stores the returned
 * path in its slot of the shared path list, and once no slot still holds the "IMAGEPATH"
 * placeholder it calls submitService on the activity. On failure, timeout or disconnect it closes
 * the loading dialog, resets pendingCount and increments a counter for that kind of error on the
 * activity, showing a notice only when that counter first reaches 1.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.net.ResponseListener.Response;
import com.qualarel.didi.business.AppLog;
import com.qualarel.didi.business.notice.LoadingToast;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ShopAddServerItemResultTask implements Runnable {
    final ShopAddServerItemCallback owner;
    private final Response response;
    private final JSONObject json;
    private final List imagePaths;
    private final int position;
    private final int imageCount;

    ShopAddServerItemResultTask(ShopAddServerItemCallback owner, Response response, JSONObject json, List imagePaths, int position, int imageCount) {
        this.owner = owner;
        this.response = response;
        this.json = json;
        this.imagePaths = imagePaths;
        this.position = position;
        this.imageCount = imageCount;
    }

    @Override
    public void run() {
        String data;
        switch (response.getCode()) {
            case OK:
                try {
                    if (json.getInt("status") == 1) {
                        data = json.getString("data");
                        // Removes quotes, backslashes and brackets from the data text, so
                        // ["img\/1.jpg"] becomes img/1.jpg.
                        data = data.replace("\"", "").replace("\\", "").replace("[", "").replace("]", "");
                        imagePaths.set(position, data);
                        AppLog.debug("ShopAddServerItemActivity", "myNetImgPath:" + imagePaths.size() + ">>>listimage.size()" + imageCount);
                        // t counts the filled slots seen so far, and it can equal the list size
                        // only at the last index with every slot filled, so submitService runs at
                        // most once per task; with three slots where this upload fills the last
                        // gap, t reaches 3 at k = 2.
                        int t = 0;
                        for (int k = 0; k < imagePaths.size(); k++) {
                            if (!"IMAGEPATH".equals(imagePaths.get(k))) {
                                t++;
                            }
                            if (t == imagePaths.size()) {
                                owner.activity.submitService();
                            }
                        }
                    }
                    AppLog.debug("ShopAddServerItemActivity", "obj.getString" + json.getString("info"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case FAILED:
                owner.activity.loadingDialog.dismiss();
                owner.activity.failureCount++;
                owner.activity.pendingCount = 0;
                AppLog.debug("ShopAddServerItemActivity", "failFlag" + owner.activity.failureCount);
                // The counters live on the activity, so when several uploads fail only the first
                // failure shows the server's info text.
                if (owner.activity.failureCount == 1) {
                    try {
                        AppLog.debug("ShopAddServerItemActivity", "getperimageFAILED" + json.getString("info"));
                        owner.activity.showNotice(json.getString("info"), LoadingToast.LoadState.LOAD_FAILURE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case TIMEOUT:
                owner.activity.loadingDialog.dismiss();
                owner.activity.timeoutCount++;
                owner.activity.pendingCount = 0;
                AppLog.debug("ShopAddServerItemActivity", "timeOutFlag" + owner.activity.timeoutCount);
                if (owner.activity.timeoutCount == 1) {
                    owner.activity.showNotice(owner.activity.getResources().getString(R.string.shop_main_getnet_timeout_hint), LoadingToast.LoadState.LOAD_FAILURE);
                }
                break;
            case DISCONNECT:
                owner.activity.disconnectCount++;
                owner.activity.loadingDialog.dismiss();
                owner.activity.pendingCount = 0;
                // Disconnects show the same timeout hint string as TIMEOUT, again only on the
                // first occurrence.
                if (owner.activity.disconnectCount == 1) {
                    owner.activity.showNotice(owner.activity.getResources().getString(R.string.shop_main_getnet_timeout_hint), LoadingToast.LoadState.LOAD_FAILURE);
                }
                break;
        }
    }
}
