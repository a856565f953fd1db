/*
 * Shows a short toast with the fragment's shop_main_serveritem_zhiding_sb string.
 * PinItemResponseHandler queues it on the UI thread when a pin request returns FAILED.
 */
package com.qualarel.didi.business.shop;

import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.TipsToast;

class PinFailureRunnable implements Runnable {
    final PinItemResponseHandler outer;

    PinFailureRunnable(PinItemResponseHandler outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        TipsToast.show(outer.fragment.activity, outer.fragment.getResources().getString(R.string.shop_main_serveritem_zhiding_sb), Toast.LENGTH_SHORT);
    }
}
