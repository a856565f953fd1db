/*
 * Key listener for the Login loading dialog that, on back or home, cancels any running login task
 * and dismisses the loading dialog.
 */
package com.qualarel.didi.business.login;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 实现KeyListener接口,监听返回键和Home键,取消登录任务并关闭对话框
 */

class LoginBackKeyListener implements DialogInterface.OnKeyListener {
    final Login owner;

    LoginBackKeyListener(Login owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // The key action is not checked, so both the press and the release of these keys run this
        // branch.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK
                || keyEvent.getKeyCode() == KeyEvent.KEYCODE_HOME) {
            owner.logDebug("login", "keycode back");
            if (owner.loginTask != null && !owner.loginTask.isCancelled()) {
                owner.loginTask.cancel(true);
            }

            if (owner.loadingDialog != null) {
                owner.logDebug("login", "dialog is dismiss");
                owner.loadingDialog.dismiss();
            }


            // Returning true consumes the key, so the dialog's own back handling does not run.
            // Every other key returns false and keeps the default behaviour.
            return true;
        }
        return false;
    }
}
