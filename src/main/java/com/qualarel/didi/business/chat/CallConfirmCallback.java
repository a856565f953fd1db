/*
 * Listener for the call confirmation dialog built by CallConfirmTask: it dials the stored number
 * through NavigationUtil from the dialog's onCancel callback, while onConfirm does nothing.
 */
package com.qualarel.didi.business.chat;

import android.app.Dialog;

import com.qualarel.didi.business.common.NavigationUtil;

class CallConfirmCallback implements ConfirmDialog.ConfirmDialogListener {
    final CallConfirmTask task;
    private final String phone;

    CallConfirmCallback(CallConfirmTask task, String phone) {
      this.task = task;
      this.phone = phone;
    }

    @Override
    public void onCancel(Dialog dialog) {
    	NavigationUtil.dialPhone(this.task.chat, this.phone);
    }

    @Override
    public void onConfirm(Dialog dialog) {
    }
}
