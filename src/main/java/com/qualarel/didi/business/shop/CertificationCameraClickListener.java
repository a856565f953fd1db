package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.view.BasePopupWindow;

/**
 * 拍照监听
 * **/
class CertificationCameraClickListener implements BasePopupWindow.PopupItemClickListener {
    final ShopServicerManageCertificationActivity activity;

    CertificationCameraClickListener(ShopServicerManageCertificationActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onItemClick(View item) {
        // Calls pickFromGallery first, which sends getphoto.key 0 and so opens the camera, then
        // closes the photoPopup shared with the other popup listeners.
        activity.pickFromGallery();
        activity.photoPopup.dismiss();
    }
}
