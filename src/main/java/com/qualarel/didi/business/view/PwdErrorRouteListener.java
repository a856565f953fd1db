/*
 * On click, reopens the password dialog with type 3 on the screen and tag tied to the from code,
 * then always closes the error screen.
 */
package com.qualarel.didi.business.view;

import android.view.View;

import com.qualarel.didi.business.me.PersonMyMt;
import com.qualarel.didi.business.me.PersonMyPurse;
import com.qualarel.didi.business.me.PersonalWithdraw;

class PwdErrorRouteListener implements View.OnClickListener {

    final DialogForPwdError dialog;

    PwdErrorRouteListener(DialogForPwdError dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (dialog.from) {
            // Code 1 goes to tixian, 2 to mt, 4 to bind and 14 to change. PwdErrorChangeListener
            // sends codes 4 and 14 elsewhere, so the route depends on which listener the button
            // carries.
            case 1:
                new PasswordDialog(PersonalWithdraw.activeInstance, 3, "tixian").show();
                break;
            case 2:
                new PasswordDialog(PersonMyMt.instance, 3, "mt").show();
                break;
            case 4:
                new PasswordDialog(PersonMyPurse.instance, 3, "bind").show();
                break;
            case 14:
                new PasswordDialog(PersonMyPurse.instance, 3, "change").show();
                break;
        }
        dialog.finish();
    }
}
