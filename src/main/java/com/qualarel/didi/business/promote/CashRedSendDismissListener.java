/*
 * Popup item handler that only dismisses the send screen's photo dialog, opening neither the
 * camera nor the album.
 */
package com.qualarel.didi.business.promote;

import android.view.View;

import com.qualarel.didi.business.view.BasePopupWindow;

    /**
     * 拍照和相册对话框
     */
    class CashRedSendDismissListener implements BasePopupWindow.PopupItemClickListener {
        final CashRedSend send;

        CashRedSendDismissListener(CashRedSend send) {
            this.send = send;
        }

        @Override
        public void onItemClick(View item) {
            send.photoDialog.dismiss();

        }
    }
