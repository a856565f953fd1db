/*
 * Popup item handler that calls the send screen's openCamera; unlike the album handler, it does
 * not dismiss photoDialog itself.
 */
package com.qualarel.didi.business.promote;

import android.view.View;

import com.qualarel.didi.business.view.BasePopupWindow;

/**
 * 拍照和相册对话框
 */
class CashRedSendDialogListener implements BasePopupWindow.PopupItemClickListener {
    final CashRedSend send;

    CashRedSendDialogListener(CashRedSend send) {
        this.send = send;
    }

    @Override
    public void onItemClick(View item) {
        send.openCamera();
    }
}
