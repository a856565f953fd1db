/*
 * Runnable that shows the "info" string of a parsed server reply as a short TipsToast. It uses the
 * application context of the activity held by the given ShopServiceComboUpResultCallback.
 */
package com.qualarel.didi.business.shop;

import android.widget.Toast;

import com.qualarel.didi.business.notice.TipsToast;
import com.qualarel.didi.business.util.SafeJsonReader;

class ShowNoticeTask implements Runnable {

    final ShopServiceComboUpResultCallback activity;
    private final SafeJsonReader params;

    ShowNoticeTask(ShopServiceComboUpResultCallback callback, SafeJsonReader reader) {
        this.activity = callback;
        this.params = reader;
    }

    @Override
    public void run() {
        TipsToast.show(this.activity.activity.getApplicationContext(), this.params.getString("info"), Toast.LENGTH_SHORT);
    }
}
