/*
 * Receives the reply for one image of a multi-image upload. The image is identified by its index
 * in the shared path list and by the batch count. The body is parsed as JSON, and
 * ImageListUploadResultTask is posted to the UI thread with that list, index and count. A body
 * that is not valid JSON, or that has no "info" key, is dropped with a printed stack trace, and
 * nothing is posted.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.common.net.ResponseListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ImageListUploadCallback implements ResponseListener {

    final ShopServiceComboUpAddActivity activity;

    private final List list;
    /**
     * The slot in list that this reply's cleaned path replaces.
     */
    private final int index;
    private final int count;

    ImageListUploadCallback(ShopServiceComboUpAddActivity activity, List list, int index, int count) {
        this.activity = activity;
        this.list = list;
        this.index = index;
        this.count = count;
    }

    @Override
    public void onResult(ResponseListener.Response response) {
        try {
            JSONObject jsonInfo = new JSONObject(response.getData());
            jsonInfo.getString("info");
            this.activity.runOnUiThread(new ImageListUploadResultTask(this, response, jsonInfo, this.list, this.index, this.count));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
