/*
 * Shows a short toast with the shop_main_getnet_timeout_hint text, using the record activity as
 * context; the record callback posts it to the UI thread on DISCONNECT.
 */
package com.qualarel.didi.business.shop;

import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.TipsToast;

class ShopJianLiDisconnectRunnable implements Runnable {
    final ShopJianLiRecordCallback owner;

    ShopJianLiDisconnectRunnable(ShopJianLiRecordCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        TipsToast.show(this.owner.recond, this.owner.recond.getResources().getString(R.string.shop_main_getnet_timeout_hint), Toast.LENGTH_SHORT);
    }
}
