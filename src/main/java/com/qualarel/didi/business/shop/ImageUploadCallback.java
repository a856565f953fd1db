/*
 * Forwards the reply to the main image upload to the UI thread without inspecting it. It posts
 * ImageUploadResultTask with the response and the combo type given at construction.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.common.net.ResponseListener;

class ImageUploadCallback implements ResponseListener {

    final ShopServiceComboUpAddActivity activity;

    private final String type;

    ImageUploadCallback(ShopServiceComboUpAddActivity activity, String type) {
        this.activity = activity;

        this.type = type;
    }

    @Override
    public void onResult(ResponseListener.Response response) {
        this.activity.runOnUiThread(new ImageUploadResultTask(this, response, this.type));
    }
}
