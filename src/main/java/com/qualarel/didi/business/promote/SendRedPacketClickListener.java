/*
 * Opens CashRedSend from PromoteChooseType with no extras. Unlike the voucher listeners, it does
 * not touch popupWindow.
 */
package com.qualarel.didi.business.promote;

import android.content.Intent;
import android.view.View;

class SendRedPacketClickListener implements View.OnClickListener {
    final PromoteChooseType activity;

    SendRedPacketClickListener(PromoteChooseType activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 启动发红包界面
        Intent intent = new Intent(activity, CashRedSend.class);
        activity.startActivity(intent);
    }
}
