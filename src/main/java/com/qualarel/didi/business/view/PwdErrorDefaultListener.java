/*
 * On click, closes the error screen whatever its from code is, since the switch holds only a
 * default branch.
 */
package com.qualarel.didi.business.view;

import android.view.View;

class PwdErrorDefaultListener implements View.OnClickListener {

    final DialogForPwdError dialog;

    PwdErrorDefaultListener(DialogForPwdError dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (dialog.from) {
            default:
                dialog.finish();
                break;
        }

    }
}
