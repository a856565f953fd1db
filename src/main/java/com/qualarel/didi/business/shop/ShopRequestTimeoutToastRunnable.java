/*
 * Posted by ShopRequestCallback for a TIMEOUT result. It shows the submit-timeout toast only while
 * the fragment is attached, because getResources needs an attached fragment.
 */
package com.qualarel.didi.business.shop;

import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.TipsToast;

class ShopRequestTimeoutToastRunnable implements Runnable {

    final ShopRequestCallback callback;

    ShopRequestTimeoutToastRunnable(ShopRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.outer.isAdded()) {
            TipsToast.show(callback.outer.activity, callback.outer.getResources().getString(R.string.shop_carobject_upcarobject_tijiao_timeout), Toast.LENGTH_SHORT);
        }
    }
}
