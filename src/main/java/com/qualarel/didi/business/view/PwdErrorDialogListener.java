/*
 * On click, reopens the password dialog with type 3 on the screen and tag that match the from
 * code, then always closes the error screen.
 */
package com.qualarel.didi.business.view;

import android.view.View;

import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.me.PersonMyMt;
import com.qualarel.didi.business.me.PersonMyPurse;
import com.qualarel.didi.business.me.PersonalWithdraw;

class PwdErrorDialogListener implements View.OnClickListener {

    final DialogForPwdError dialog;

    PwdErrorDialogListener(DialogForPwdError dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (dialog.from) {
            // Codes 7, 8, 9, 12 and 15 pair with purse, tixian, mt, bind and change. These are the
            // same pairs PasswordDialogHandler uses when it opens this screen. Any other code, 10
            // and 11 included, only closes the screen.
            case 7:
                Logger.debug("DialogForPwdError", "\u663e\u793a\u8f93\u5165\u90ae\u7bb1Dialog");
                new PasswordDialog(PersonMyPurse.instance, 3, "purse").show();
                break;
            case 8:
                new PasswordDialog(PersonalWithdraw.activeInstance, 3, "tixian").show();
                break;
            case 9:
                new PasswordDialog(PersonMyMt.instance, 3, "mt").show();
                break;
            case 12:
                new PasswordDialog(PersonMyPurse.instance, 3, "bind").show();
                break;
            case 15:
                new PasswordDialog(PersonMyPurse.instance, 3, "change").show();
                break;
        }
        dialog.finish();
    }
}
