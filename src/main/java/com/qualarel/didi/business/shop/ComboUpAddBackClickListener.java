/*
 * Routes a click on the bound view to the activity's onBackPressed, the same method the system
 * back key calls.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class ComboUpAddBackClickListener implements View.OnClickListener {

    final ShopServiceComboUpAddActivity activity;

    ComboUpAddBackClickListener(ShopServiceComboUpAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
