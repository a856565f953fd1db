package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.view.BasePopupWindow;

/**
 * 从相册中获取照片监听
 * **/
class CertificationCameraClickListener implements BasePopupWindow.PopupItemClickListener {
    final ShopServicerManageCertificationActivity activity;

    CertificationCameraClickListener(ShopServicerManageCertificationActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onItemClick(View item) {
        // Starts picking from the gallery first, then closes the photoPopup shared with the other
        // popup listeners.
        activity.pickFromGallery();
        activity.photoPopup.dismiss();
    }
}
