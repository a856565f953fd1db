/*
 * Opens SendVoucher from the choose-type popup, then dismisses the popup. As with its sibling,
 * popupWindow must be set at click time.
 */
package com.qualarel.didi.business.promote;

import android.content.Intent;
import android.view.View;

class SendVoucherClickListener implements View.OnClickListener {
    final PromoteChooseType activity;

    SendVoucherClickListener(PromoteChooseType activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SendVoucher.class);
        activity.startActivity(intent);
        activity.popupWindow.dismiss();
    }
}
