/*
 * Click handler that hides the soft keyboard from the activity's amount field and then dismisses
 * the activity's withdraw dialog.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.util.KeyboardUtil;

class AccountDialogCancelListener implements View.OnClickListener {
    final ShopAccoutActivity activity;

    AccountDialogCancelListener(ShopAccoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The amount field and the dialog are read when the tap happens, so both must be set on
        // the activity before then.
        KeyboardUtil.hideKeyboard(activity.amountEdit);
        activity.withdrawDialog.dismiss();
    }
}
