/*
 * Album item of the photo action sheet on the shop info screen. It logs the click, calls
 * pickFromAlbum and then dismisses the sheet.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.view.BasePopupWindow;

class ShopInfoAlbumListener implements BasePopupWindow.PopupItemClickListener {
    final ShopInfoActivity activity;

    ShopInfoAlbumListener(ShopInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v) {
        activity.logDebug("btn_edit is clicked");
        activity.pickFromAlbum();
        activity.actionSheet.dismiss();
    }
}
