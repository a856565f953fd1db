/*
 * Handles the reply to the main image upload on the UI thread. On OK with status 1, it stores the
 * cleaned path in adImagePath. It then either submits the combo directly for type "0" or, when
 * detail images are waiting, starts their upload. FAILED and TIMEOUT dismiss the loading dialog
 * and show a failure notice from string resources.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.notice.LoadingToast;

import org.json.JSONException;
import org.json.JSONObject;

class ImageUploadResultTask implements Runnable {

    final ImageUploadCallback parent;

    private final ResponseListener.Response response;
    private final String type;

    ImageUploadResultTask(ImageUploadCallback callback, ResponseListener.Response response, String type) {
        this.parent = callback;
        this.response = response;
        this.type = type;
    }
    @Override
    public void run() {
        try {
            // Parsed before the code is checked. A FAILED or TIMEOUT reply with a non-JSON body
            // therefore shows no notice and leaves the loading dialog up.
            JSONObject jsonInfo = new JSONObject(this.response.getData());


            switch (this.response.getCode()) {
                case OK:
                    if (jsonInfo.getInt("status") == 1) {
                        String jsonStr = jsonInfo.getString("data");
                        // This is the same cleanup as for list uploads: quotes, backslashes and
                        // brackets are dropped, so ["a.jpg"] becomes a.jpg.
                        String myclearjsonStr = jsonStr.replace("\"", "");
                        String clearjsonStr = myclearjsonStr.replace("\\", "");
                        String mystrjsonStr = clearjsonStr.replace("[", "");
                        String clearRyjsonStr = mystrjsonStr.replace("]", "");
                        this.parent.activity.adImagePath = clearRyjsonStr;
                        Logger.debug("ShopServiceComboUpAddActivity", "myNetImgPath:" + this.parent.activity.adImagePath + ">>type:" + this.type);

                        // adImagePath was just set from a String result, so it is not null here.
                        // For type "0", the combo is submitted at once.
                        if (this.parent.activity.adImagePath != null && "0".equals(this.type)) {
                            Logger.debug("ShopServiceComboUpAddActivity", "myNetphoPath != null>>type:0");
                            this.parent.activity.submitCombo();
                        } else if (this.parent.activity.imagePathList.size() > 0 && this.parent.activity.adImagePath != null) {
                            Logger.debug("ShopServiceComboUpAddActivity", "myNetphoPath != null>>type:1>>enter>>listImagePath");
                            this.parent.activity.uploadImages(this.parent.activity.imagePathList);
                        }

                    }
                    break;
                case FAILED:
                    Logger.debug("ShopServiceComboUpAddActivity", "myNetphoPath>FAILED");
                    this.parent.activity.loadingDialog.dismiss();
                    this.parent.activity.showNotice(this.parent.activity.getResources().getString(R.string.shop_carobject_upcarobject_tijiao_failed), LoadingToast.LoadState.LOAD_FAILURE);
                    break;
                case TIMEOUT:
                    this.parent.activity.loadingDialog.dismiss();
                    this.parent.activity.showNotice(this.parent.activity.getResources().getString(R.string.shop_carobject_upcarobject_tijiao_timeout), LoadingToast.LoadState.LOAD_FAILURE);
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
