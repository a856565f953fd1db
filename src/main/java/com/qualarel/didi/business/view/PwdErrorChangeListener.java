/*
 * On click, picks the next step from the error screen's from code, then always closes that screen.
 */
package com.qualarel.didi.business.view;

import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.me.PersonMyPurse;
import com.qualarel.didi.business.me.PersonalWithdraw;

class PwdErrorChangeListener implements View.OnClickListener {

    final DialogForPwdError dialog;

    PwdErrorChangeListener(DialogForPwdError dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (dialog.from) {
            // Code 1 opens DialogForTiXianMima on the withdraw screen's instance and copies the
            // yuan extra across. Code 4 reopens the password dialog with type -3 and code 14 with
            // type 2, both on the purse screen.
            case 1:
                Intent intent = new Intent(PersonalWithdraw.activeInstance, DialogForTiXianMima.class);
                intent.putExtra("yuan", dialog.getIntent().getStringExtra("yuan"));
                dialog.startActivity(intent);
                break;
            case 4:
                new PasswordDialog(PersonMyPurse.instance, -3, "").show();
                break;
            case 14:
                new PasswordDialog(PersonMyPurse.instance, 2, "").show();
                break;
        }
        dialog.finish();
    }
}
