/*
 * On click, reopens the password dialog with type 3. From code 16 uses the withdraw screen's
 * active instance with tag tixian, and code 17 uses the purse screen with tag bind. Every code,
 * matched or not, then closes the error screen.
 */
package com.qualarel.didi.business.view;

import android.view.View;

import com.qualarel.didi.business.me.PersonMyPurse;
import com.qualarel.didi.business.me.PersonalWithdraw;

class PwdErrorBindListener implements View.OnClickListener {

    final DialogForPwdError dialog;

    PwdErrorBindListener(DialogForPwdError dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (dialog.from) {
            case 16:
                new PasswordDialog(PersonalWithdraw.activeInstance, 3, "tixian").show();
                break;
            case 17:
                new PasswordDialog(PersonMyPurse.instance, 3, "bind").show();
                break;
        }
        dialog.finish();
    }
}
