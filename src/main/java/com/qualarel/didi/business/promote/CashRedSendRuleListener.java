/*
 * Click handler that, like the detail handler, shows the send screen's photo dialog.
 */
package com.qualarel.didi.business.promote;

import android.view.View;

class CashRedSendRuleListener implements View.OnClickListener {
    final CashRedSend send;

    CashRedSendRuleListener(CashRedSend send) {
        this.send = send;
    }

    @Override
    public void onClick(View v) {
        send.showPhotoDialog();
    }
}
