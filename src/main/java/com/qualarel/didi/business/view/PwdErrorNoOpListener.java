/*
 * Click listener with an empty body, so a click on its view has no effect.
 */
package com.qualarel.didi.business.view;

import android.view.View;

class PwdErrorNoOpListener implements View.OnClickListener {

    final DialogForPwdError dialog;

    PwdErrorNoOpListener(DialogForPwdError dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

    }
}
