/*
 * Shows the server's "info" text as a failure notice for a FAILED image upload, then finishes the
 * shop info activity. If "info" is missing, getString throws, the trace is printed and the
 * activity stays open.
 */
package com.qualarel.didi.business.shop;

import org.json.JSONException;
import org.json.JSONObject;

import com.qualarel.didi.business.notice.LoadingToast;

class ShopImageUploadFailureRunnable implements Runnable {
    private final JSONObject json;
    final ShopImageUploadResultRunnable parent;

    ShopImageUploadFailureRunnable(ShopImageUploadResultRunnable parent, JSONObject json) {
        this.parent = parent;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            parent.callback.activity.showNotice(json.getString("info"), LoadingToast.LoadState.LOAD_FAILURE);
            parent.callback.activity.finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
