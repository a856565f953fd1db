/*
 * Reports a timed-out image upload with the edit_time_out string and closes the loading dialog. It
 * does this only on the run that finds the static shopVerified counter at 1, and each run adds
 * one.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.notice.LoadingToast;

/**
 * 上传数据显示失败
 * **/
class UploadTimeoutRunnable implements Runnable {
    final ImageUploadTask task;

    UploadTimeoutRunnable(ImageUploadTask task) {
        this.task=task;
    }

    @Override
    public void run() {
        Logger.debug("ShopServicerManageCertificationActivity","timeOut" + ShopServicerManageCertificationActivity.shopVerified);
        if (ShopServicerManageCertificationActivity.shopVerified == 1) {
            task.callback.activity.showNotice(task.callback.activity.getResources().getString(R.string.edit_time_out),
                    LoadingToast.LoadState.LOAD_FAILURE);
            task.callback.activity.loadingDialog.dismiss();
        }
        // Incremented whether or not the notice was shown. If several timeouts arrive while the
        // counter is 1, only the first one reports.
        ShopServicerManageCertificationActivity.shopVerified++;
    }
}
