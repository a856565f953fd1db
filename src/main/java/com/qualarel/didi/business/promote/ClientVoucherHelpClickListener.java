/*
 * Opens the help screen on click by starting HelpFragmentActivity from the voucher activity with
 * an explicit intent that carries no extras.
 */
package com.qualarel.didi.business.promote;

import android.content.Intent;
import android.view.View;

/**
 * 帮助点击时间监听
 */
class ClientVoucherHelpClickListener implements View.OnClickListener {
    final SendVoucherForClient client;

    ClientVoucherHelpClickListener(SendVoucherForClient client) {
        this.client = client;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(client, HelpFragmentActivity.class);
        client.startActivity(intent);
    }
}
