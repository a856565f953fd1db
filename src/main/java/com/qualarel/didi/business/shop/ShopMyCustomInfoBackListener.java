/*
 * Back-button click handler that forwards the click to ShopMyCustomInfo.onBackPressed.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class ShopMyCustomInfoBackListener implements View.OnClickListener {
    final ShopMyCustomInfo info;

    ShopMyCustomInfoBackListener(ShopMyCustomInfo info) {
        super();
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        info.onBackPressed();
    }
}
