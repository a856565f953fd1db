/*
 * Click listener bound to one DialogForTiXianMima, given at construction; any click on the view it
 * is set on calls that object's finish.
 */
package com.qualarel.didi.business.view;

import android.view.View;

class WithdrawPasswordCloseClickListener implements View.OnClickListener {
    final DialogForTiXianMima dialog;

    WithdrawPasswordCloseClickListener(DialogForTiXianMima dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Closes the password screen without withdrawing.
        this.dialog.finish();
    }
}
