/*
 * On click, dials a fixed phone number through NavigationUtil with the application context, then
 * closes the error screen.
 */
package com.qualarel.didi.business.view;

import android.view.View;

import com.qualarel.didi.business.common.NavigationUtil;

class PwdErrorCallListener implements View.OnClickListener {

    final DialogForPwdError dialog;

    PwdErrorCallListener(DialogForPwdError dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NavigationUtil.dialPhone(dialog.getApplicationContext(), "4000000000");
        dialog.finish();
    }
}
