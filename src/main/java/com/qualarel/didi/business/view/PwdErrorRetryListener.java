/*
 * On click, reopens the password dialog on the purse screen with type -1 and the pwd extra, which
 * is null if absent. Then it closes the error screen.
 */
package com.qualarel.didi.business.view;

import android.view.View;

import com.qualarel.didi.business.me.PersonMyPurse;

class PwdErrorRetryListener implements View.OnClickListener {

    final DialogForPwdError dialog;

    PwdErrorRetryListener(DialogForPwdError dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        new PasswordDialog(PersonMyPurse.instance, -1, dialog.getIntent().getStringExtra("pwd")).show();
        dialog.finish();
    }
}
