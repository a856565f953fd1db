/*
 * Receives the upload reply for one image in a list. It forwards the reply to ImageListResultTask
 * on the UI thread, together with the shared image list, the index of that image and the total. A
 * body that cannot be parsed is caught and only its stack trace is printed, so no task runs.
 */
package com.qualarel.didi.business.shop;

import java.util.List;

import com.qualarel.didi.business.common.net.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

class ImageListCallback implements ResponseListener {
    final ShopCarObjectUpAddActivity activity;
    /**
     * The list is shared by every callback of one upload round, and each callback writes only its
     * own index.
     */
    private final List imageList;
    private final int position;
    private final int total;

    ImageListCallback(ShopCarObjectUpAddActivity shopCarObjectUpAddActivity, List list, int i, int total) {
        this.activity = shopCarObjectUpAddActivity;
        this.imageList = list;
        this.position = i;
        this.total = total;
    }

    @Override
    public void onResult(ResponseListener.Response response) {
        try {
            JSONObject obj = new JSONObject(response.getData());
            // A missing "info" key throws JSONException, which prevents the task from being
            // posted.
            obj.getString("info");
            this.activity.runOnUiThread(new ImageListResultTask(this, response, obj, this.imageList, this.position, this.total));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
