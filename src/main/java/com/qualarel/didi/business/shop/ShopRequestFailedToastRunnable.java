/*
 * Posted by ShopRequestCallback for a FAILED result. It shows the failure toast only while the
 * fragment is attached, because getResources needs an attached fragment.
 */
package com.qualarel.didi.business.shop;

import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.TipsToast;

class ShopRequestFailedToastRunnable implements Runnable {

    final ShopRequestCallback callback;

    ShopRequestFailedToastRunnable(ShopRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.outer.isAdded()) {
            TipsToast.show(callback.outer.activity,
                    callback.outer.getResources().getString(R.string.shop_my_distribution_toast4), Toast.LENGTH_SHORT);
        }
    }
}
