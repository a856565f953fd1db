/*
 * Handles the reply to the main ad-image upload on the UI thread. On OK with status 1, the cleaned
 * path is stored in both adImagePath and adImagePathValue. Request type "0" then calls submitItem;
 * other types call uploadImages when local image paths exist. FAILED and TIMEOUT dismiss the
 * loading dialog and show a failure notice, and a status other than 1 does nothing further.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.notice.LoadingToast;

import org.json.JSONException;
import org.json.JSONObject;

class UploadImageResultTask implements Runnable {
    final UploadImageCallback owner;
    private final ResponseListener.Response response;
    private final String requestType;

    UploadImageResultTask(UploadImageCallback uploadImageCallback, ResponseListener.Response response, String requestType) {
        this.owner = uploadImageCallback;
        this.response = response;
        this.requestType = requestType;
    }

    @Override
    public void run() {
        try {
            // Parsing happens before the code is checked, so a body that is not valid JSON reaches
            // the catch block for every code, FAILED and TIMEOUT included.
            JSONObject obj = new JSONObject(this.response.getData());
            switch (this.response.getCode()) {
                case OK:
                    if (obj.getInt("status") == 1) {
                        // This uses the same cleaning as the image-list upload, so ["x.jpg"]
                        // becomes x.jpg.
                        String myPath = obj.getString("data").replace("\"", "").replace("\\", "").replace("[", "").replace("]", "");
                        this.owner.activity.adImagePath = myPath;
                        this.owner.activity.adImagePathValue = myPath;
                        Logger.debug("ShopCarObjectUpAddActivity", "myNetImgPath:" + this.owner.activity.adImagePath + ">>type:" + this.requestType);
                        // Type "0" submits right away, otherwise the remaining images are uploaded first
                        if (this.owner.activity.adImagePath == null || !"0".equals(this.requestType)) {
                            if (this.owner.activity.localImagePaths.size() > 0 && this.owner.activity.adImagePath != null) {
                                Logger.debug("ShopCarObjectUpAddActivity", "myNetphoPath != null>>type:1>>enter>>listImagePath");
                                this.owner.activity.uploadImages(this.owner.activity.localImagePaths);
                                return;
                            }
                            return;
                        }
                        Logger.debug("ShopCarObjectUpAddActivity", "myNetphoPath != null>>type:0");
                        this.owner.activity.submitItem();
                        return;
                    }
                    return;
                case FAILED:
                    Logger.debug("ShopCarObjectUpAddActivity", "myNetphoPath>FAILED");
                    this.owner.activity.loadingDialog.dismiss();
                    this.owner.activity.showNotice(this.owner.activity.getResources().getString(R.string.shop_carobject_upcarobject_tijiao_failed), LoadingToast.LoadState.LOAD_FAILURE);
                    return;
                case TIMEOUT:
                    this.owner.activity.loadingDialog.dismiss();
                    this.owner.activity.showNotice(this.owner.activity.getResources().getString(R.string.shop_carobject_upcarobject_tijiao_timeout), LoadingToast.LoadState.LOAD_FAILURE);
                    return;
                default:
                    return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
