/*
 * Cancel item of the photo action sheet on the shop info screen. It only dismisses the sheet and
 * starts neither camera nor album.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.view.BasePopupWindow;

class ShopInfoDismissListener implements BasePopupWindow.PopupItemClickListener {
    final ShopInfoActivity activity;

    ShopInfoDismissListener(ShopInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v) {
        activity.actionSheet.dismiss();
    }
}
