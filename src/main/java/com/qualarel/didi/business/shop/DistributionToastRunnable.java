/*
 * Shows a short toast with the fragment's detail toast2 string. PinItemResponseHandler queues it
 * on the UI thread when a pin request returns TIMEOUT.
 */
package com.qualarel.didi.business.shop;

import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.TipsToast;

class DistributionToastRunnable implements Runnable {
    final PinItemResponseHandler outer;

    DistributionToastRunnable(PinItemResponseHandler outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        TipsToast.show(outer.fragment.activity, outer.fragment.getResources().getString(R.string.shop_main_mydistribution_detail_toast2), Toast.LENGTH_SHORT);
    }
}
