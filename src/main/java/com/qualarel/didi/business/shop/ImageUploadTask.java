/*
 * Runs on the UI thread with the outcome of one image upload. On success with status 1, it stores
 * the returned path in the activity's uploadSlots at this task's index. It submits the info once
 * no slot still holds the placeholder "path". Failure and timeout are passed to their own
 * runnables, and a disconnect updates a static counter shared by all uploads, so its notice
 * appears only when that counter is 1.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.notice.LoadingToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理提交过来的数据
 * **/
class ImageUploadTask implements Runnable {

    private final ResponseListener.Response response;
    private final JSONObject responseJson;
    private final int index;
    final CertificationImageUploadCallback callback;

    ImageUploadTask(CertificationImageUploadCallback callback,ResponseListener.Response response, JSONObject responseJson, int index) {
        this.callback=callback;
        this.response = response;
        this.responseJson = responseJson;
        this.index = index;
    }

    @Override
    public void run() {

        switch (response.getCode()) {
            case OK:
                try {
                    if (responseJson.getInt("status") == 1) {
                        // Strips quotes, backslashes and square brackets from the data string. For
                        // example, ["a\/b.jpg"] becomes a/b.jpg.
                        String myNetImgPath = responseJson.getString("data").replace("\"", "").replace("\\", "").replace("[", "")
                                .replace("]", "");
                        callback.activity.uploadSlots.set(index, myNetImgPath);
                        Logger.debug("ShopServicerManageCertificationActivity",index + "myNetImgPath:"+callback.activity.uploadSlots);
                    }
                    // This scan runs even when status is not 1, and it calls submitInfo only when
                    // it steps past the last slot without meeting "path". Example: [url1, url2]
                    // calls it when i reaches 2, and [url1, path] stops at i = 1. An empty list
                    // never calls it.
                    int i = 0;
                    while (i < callback.activity.uploadSlots.size()) {
                        if ("path".equals(callback.activity.uploadSlots.get(i))) {
                            break;
                        }
                        i++;
                        if (i == callback.activity.uploadSlots.size()) {
                            callback.activity.submitInfo();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case FAILED:
                // This task already runs on the UI thread, so runOnUiThread runs the failure
                // runnable at once rather than later.
                callback.activity.runOnUiThread(new UploadFailedRunnable(this, responseJson));
                break;
            case TIMEOUT:
                callback.activity.runOnUiThread(new UploadTimeoutRunnable(this));
                break;
            case DISCONNECT:
                // licenseVerified is static, so its count carries across uploads. Only the call
                // that finds it at 1 shows the notice and closes the dialog; each disconnect then
                // adds one, so later disconnects show nothing.
                Logger.debug("ShopServicerManageCertificationActivity","noContect" + ShopServicerManageCertificationActivity.licenseVerified);
                if (ShopServicerManageCertificationActivity.licenseVerified == 1) {
                    callback.activity.showNotice(callback.activity.getResources().getString(R.string.edit_time_out),
                            LoadingToast.LoadState.LOAD_FAILURE);
                    callback.activity.loadingDialog.dismiss();
                }
                ShopServicerManageCertificationActivity.licenseVerified++;
                break;
        }
    }
}
