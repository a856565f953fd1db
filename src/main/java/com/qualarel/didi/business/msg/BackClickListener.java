/*
 * Click handler that makes any click on its view run MsgSystemCenterActivity's normal back
 * navigation.
 */
package com.qualarel.didi.business.msg;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MsgSystemCenterActivity activity;

    BackClickListener(MsgSystemCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
