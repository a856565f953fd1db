/*
 * Opens SendVoucherChooseClient from the choose-type popup, then dismisses the popup. popupWindow
 * must be non-null when this is clicked.
 */
package com.qualarel.didi.business.promote;

import android.content.Intent;
import android.view.View;

class SendVoucherChooseClientClickListener implements View.OnClickListener {
    final PromoteChooseType activity;

    SendVoucherChooseClientClickListener(PromoteChooseType activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SendVoucherChooseClient.class);
        activity.startActivity(intent);
        activity.popupWindow.dismiss();
    }
}
