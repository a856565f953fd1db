/*
 * Camera item of the photo action sheet on the shop info screen. It calls takePhoto, then
 * dismisses the sheet.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.view.BasePopupWindow;

class ShopInfoTakePhotoListener implements BasePopupWindow.PopupItemClickListener {
    final ShopInfoActivity activity;

    ShopInfoTakePhotoListener(ShopInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v) {
        activity.takePhoto();
        activity.actionSheet.dismiss();
    }
}
