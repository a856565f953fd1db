/*
 * Popup item handler on the send screen that opens the album through openAlbum and then dismisses
 * the photo dialog.
 */
package com.qualarel.didi.business.promote;

import android.view.View;

import com.qualarel.didi.business.view.BasePopupWindow;

/**
 * 拍照和相册对话框
 */
class CashRedSendConfirmDialogListener implements BasePopupWindow.PopupItemClickListener {
    final CashRedSend send;

    CashRedSendConfirmDialogListener(CashRedSend send) {
        this.send = send;
    }

    @Override
    public void onItemClick(View item) {
        send.openAlbum();
        send.photoDialog.dismiss();

    }
}
