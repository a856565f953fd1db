/*
 * OK-button handler for the dialog shown by LockDialogActivity: dismisses the dialog, logs the
 * user out through AppManager with the dialog's activity, then finishes that activity.
 */
package com.qualarel.didi.business.msg;

import android.app.Activity;
import android.content.DialogInterface;

import com.qualarel.didi.business.AppManager;

class LockDialogOkListener implements DialogInterface.OnClickListener {
    final LockDialogActivity activity;
    private final Activity dialogActivity;

    LockDialogOkListener(LockDialogActivity activity, Activity dialogActivity) {
        this.activity = activity;
        this.dialogActivity = dialogActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        AppManager.loginOut(dialogActivity, true, null);
        dialogActivity.finish();
    }
}
