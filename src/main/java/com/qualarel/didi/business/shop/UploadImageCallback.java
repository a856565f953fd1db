/*
 * Posts an image-upload reply, together with the request tag this callback was created with, to
 * UploadImageResultTask on the activity's UI thread. No parsing happens here.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.common.net.ResponseListener;

class UploadImageCallback implements ResponseListener {
    final ShopCarObjectUpAddActivity activity;
    /**
     * In the task, "0" submits the item at once, while any other tag uploads the local images
     * first.
     */
    private final String requestTag;

    UploadImageCallback(ShopCarObjectUpAddActivity shopCarObjectUpAddActivity, String requestTag) {
        this.activity = shopCarObjectUpAddActivity;
        this.requestTag = requestTag;
    }

    @Override
    public void onResult(ResponseListener.Response response) {
        this.activity.runOnUiThread(new UploadImageResultTask(this, response, this.requestTag));
    }
}
