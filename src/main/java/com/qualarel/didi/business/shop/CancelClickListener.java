/*
 * Popup item listener that only closes the activity's shared photoPopup, so picking cancel leaves
 * any chosen images and the upload state as they are.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.view.BasePopupWindow;

/**
 * 取消，关闭弹窗
 * **/
class CancelClickListener implements BasePopupWindow.PopupItemClickListener {
    final ShopServicerManageCertificationActivity activity;

    CancelClickListener(ShopServicerManageCertificationActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onItemClick(View item) {
         activity.photoPopup.dismiss();
    }
}
