/*
 * Runnable that shows the shared network-timeout string as a short TipsToast. It uses the
 * application context of the activity held by the given ShopServiceComboUpResultCallback.
 */
package com.qualarel.didi.business.shop;

import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.TipsToast;

class NetTimeoutNoticeTask implements Runnable {

    final ShopServiceComboUpResultCallback activity;

    NetTimeoutNoticeTask(ShopServiceComboUpResultCallback callback) {
        this.activity = callback;

    }
    @Override
    public void run() {
        TipsToast.show(this.activity.activity.getApplicationContext(), this.activity.activity.getResources().getString(R.string.shop_main_getnet_timeout_hint), Toast.LENGTH_SHORT);
    }
}
