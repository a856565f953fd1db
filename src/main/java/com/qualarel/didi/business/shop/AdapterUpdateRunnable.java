/*
 * Runnable that the loader posts to the UI thread after every response, logging the call and then
 * asking the loader's fragment to refresh its list adapter.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.debug.Logger;

class AdapterUpdateRunnable implements Runnable {
    final ShopCarObjectLoader fragment;

    AdapterUpdateRunnable(ShopCarObjectLoader fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Logger.debug("ShopCarObjectOnFragmentTab",
                "updateAdapter();");
        fragment. fragment.updateAdapter();
    }
}
