/*
 * Click handler on the send screen that launches HelpFragmentActivity with an explicit intent and
 * no extras; the send screen is not finished.
 */
package com.qualarel.didi.business.promote;

import android.content.Intent;
import android.view.View;

/**
 * 帮助
 */
class CashRedSendHelpListener implements View.OnClickListener {
    final CashRedSend send;

    CashRedSendHelpListener(CashRedSend send) {
        this.send = send;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(send, HelpFragmentActivity.class);
        send.startActivity(intent);
    }
}
