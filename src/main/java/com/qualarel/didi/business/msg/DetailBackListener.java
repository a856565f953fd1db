/*
 * Click handler that makes any click on its view run MsgSystemDetailActivity's normal back
 * navigation.
 */
package com.qualarel.didi.business.msg;

import android.view.View;

class DetailBackListener implements View.OnClickListener {
    final MsgSystemDetailActivity activity;

    DetailBackListener(MsgSystemDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
