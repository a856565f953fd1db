/*
 * Network callback for one image upload: it parses the response body as JSON and hands the result
 * to an ImageUploadTask on the UI thread, tagged with the slot index this callback was created
 * for.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.common.net.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交服务信息切换到主线程运行
 * **/
class CertificationImageUploadCallback implements ResponseListener {
    final ShopServicerManageCertificationActivity activity;
    /**
     * Position in the activity's uploadSlots list that this upload fills.
     */
    private final int requestIndex;

    CertificationImageUploadCallback(ShopServicerManageCertificationActivity activity, int requestIndex) {
        this.activity=activity;
        this.requestIndex = requestIndex;
    }

    @Override
    public void onResult(final Response response) {

        try {
            final JSONObject responseJson = new JSONObject(response.getData());
            // The task reaches the activity through this callback and uses the index to choose
            // which slot to write.
            activity.runOnUiThread( new ImageUploadTask(this, response, responseJson, requestIndex));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
