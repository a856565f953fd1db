/*
 * Confirm handler for a RemindDialog shown on CashRedPay. Confirming finishes the activity, while
 * cancelling does nothing and leaves the screen open.
 */
package com.qualarel.didi.business.promote;

import com.qualarel.didi.business.view.RemindDialog;

class CloseDialogCallback implements RemindDialog.RemindListener {

    final CashRedPay activity;

    CloseDialogCallback(CashRedPay activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        activity.finish();

    }

    @Override
    public void onCancel() {
    }

}
