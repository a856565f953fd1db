/*
 * Click handler on the turnover screen that opens MsgCenterActivity with an explicit intent. It
 * passes no extras and leaves the turnover screen running.
 */
package com.qualarel.didi.business.work;

import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.msg.MsgCenterActivity;

class TurnoverMsgListener implements View.OnClickListener {

    final BusinessTurnoverActivity activity;

    TurnoverMsgListener(BusinessTurnoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, MsgCenterActivity.class));
    }
}
