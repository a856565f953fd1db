/*
 * Opens the message center from the mall screen when clicked, starting MsgCenterActivity with an
 * explicit intent that carries no extras.
 */
package com.qualarel.didi.business.work;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.qualarel.didi.business.msg.MsgCenterActivity;

class MallMsgCenterClickListener implements OnClickListener {
    final BusinessMallActivity activity;

    MallMsgCenterClickListener(BusinessMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, MsgCenterActivity.class));
    }
}
