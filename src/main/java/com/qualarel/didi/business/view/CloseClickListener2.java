package com.qualarel.didi.business.view;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {
    final DialogForTiXianMima dialog;

    CloseClickListener2(DialogForTiXianMima dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Closes the password screen without withdrawing.
        this.dialog.finish();
    }
}
