/*
 * Click handler that makes any click on its view run CheckFailActivity's normal back navigation.
 */
package com.qualarel.didi.business.msg;

import android.view.View;

class CheckFailBackListener implements View.OnClickListener {
    final CheckFailActivity activity;

    CheckFailBackListener(CheckFailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
