/*
 * Click handler that asks the send screen to show its photo dialog.
 */
package com.qualarel.didi.business.promote;

import android.view.View;

class CashRedSendDetailListener implements View.OnClickListener {
    final CashRedSend send;

    CashRedSendDetailListener(CashRedSend send) {
        this.send = send;
    }

    @Override
    public void onClick(View v) {
        send.showPhotoDialog();
    }
}
