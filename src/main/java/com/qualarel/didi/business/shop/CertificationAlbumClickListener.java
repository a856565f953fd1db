/*
 * Popup item listener that logs the click, asks the activity to take a photo, and then closes the
 * shared photoPopup.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.view.BasePopupWindow;

/**
 * 编辑个人信息上传的图片
 * **/
class CertificationAlbumClickListener implements BasePopupWindow.PopupItemClickListener {
    final ShopServicerManageCertificationActivity activity;

    CertificationAlbumClickListener(ShopServicerManageCertificationActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onItemClick(View item) {
        activity.logMessage("btn_edit is clicked");
        activity.takePhoto();
        // Runs only after takePhoto returns, so the popup stays on screen while takePhoto runs.
        activity.photoPopup.dismiss();
    }
}
