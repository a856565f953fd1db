/*
 * Handles a FAILED reply to the shop info request. It shows shop_info_failed followed by the
 * server's info text as a toast, then finishes the activity. Info is then read again, only to be
 * logged; finish does not end this method.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.util.SafeJsonReader;

class ShopInfoErrorRunnable implements Runnable {
    private final String errorMessage;
    private final SafeJsonReader json;
    final ShopInfoResponseCallback parent;

    ShopInfoErrorRunnable(ShopInfoResponseCallback parent, String errorMessage, SafeJsonReader json) {
        this.parent = parent;
        this.errorMessage = errorMessage;
        this.json = json;
    }

    @Override
    public void run() {
        parent.activity.showToast(parent.activity.getString(R.string.shop_info_failed) + errorMessage);
        parent.activity.finish();
        String info = json.getString("info");
        parent.activity.logDebug("get info is :" + info);
    }
}
