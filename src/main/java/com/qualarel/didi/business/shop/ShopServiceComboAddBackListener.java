/*
 * Hands the click on to the activity's onBackPressed, so the button acts like the system back key.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class ShopServiceComboAddBackListener implements View.OnClickListener {
    final ShopServiceComboAddActivity activity;

    ShopServiceComboAddBackListener(ShopServiceComboAddActivity activity) {
        this.activity = activity;
    }
    @Override public void onClick(View v) {
            activity.onBackPressed();
        }
    }
