/*
 * Handles a timed-out shop-detail load on the UI thread: it shows the management layout, pops a
 * short timeout tip and dismisses the loading dialog.
 */
package com.qualarel.didi.business.shop;

import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.TipsToast;

class ShopServicerTimeoutNotifier implements Runnable {

    final ShopServicerResponseListener owner;

    ShopServicerTimeoutNotifier(ShopServicerResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.showManageLayout();
        TipsToast.show(owner.activity, owner.activity.getResources().getString(R.string.shop_main_getnet_timeout_hint), Toast.LENGTH_SHORT);
        owner.activity.loadingDialog.dismiss();
    }
}
