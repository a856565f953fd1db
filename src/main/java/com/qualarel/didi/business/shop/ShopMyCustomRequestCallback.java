/*
 * Receives a customer-list response and posts ShopMyCustomResultRunnable, with the response and
 * anchor view, to the owner's UI thread, where parsing and view updates happen.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.common.net.ResponseListener.Response;

class ShopMyCustomRequestCallback implements ResponseListener {
    final ShopMyCustom owner;
    private final View anchorView;

    ShopMyCustomRequestCallback(ShopMyCustom owner, View anchorView) {
        super();
        this.owner = owner;
        this.anchorView = anchorView;
    }

    @Override
    public void onResult(final Response response) {
        owner.runOnUiThread(new ShopMyCustomResultRunnable(this, response, anchorView));
    }
}
