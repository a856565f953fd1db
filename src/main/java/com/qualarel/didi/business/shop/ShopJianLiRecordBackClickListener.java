/*
 * Back button for the ShopJianLiRecond screen; it only calls that activity's onBackPressed.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class ShopJianLiRecordBackClickListener implements View.OnClickListener {
    final ShopJianLiRecond activity;

    ShopJianLiRecordBackClickListener(ShopJianLiRecond activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
