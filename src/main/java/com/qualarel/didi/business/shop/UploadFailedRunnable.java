/*
 * Shows the server's failure notice for a failed image upload and closes the loading dialog. This
 * happens only when the static idCardVerified counter is 1 before this run. Each run adds one to
 * the counter, so among the runs that follow, only the one that finds it at 1 reports.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.notice.LoadingToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理数据
 * **/
class UploadFailedRunnable implements Runnable {
    final ImageUploadTask task;
    private final JSONObject responseJson;

    UploadFailedRunnable(ImageUploadTask task,JSONObject responseJson) {
        this.task=task;
        this.responseJson=responseJson;
    }

    @Override
    public void run() {
        Logger.debug("ShopServicerManageCertificationActivity","faild" + ShopServicerManageCertificationActivity.idCardVerified);
        if (ShopServicerManageCertificationActivity.idCardVerified == 1) {
            try {
                // The notice text is the server's info field. If that field is missing, the
                // exception is only logged and the dialog is still dismissed.
                task.callback.activity.showNotice(responseJson.getString("info"),
                        LoadingToast.LoadState.LOAD_FAILURE);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            task.callback.activity.loadingDialog.dismiss();
        }
        ShopServicerManageCertificationActivity.idCardVerified++;
    }
}
