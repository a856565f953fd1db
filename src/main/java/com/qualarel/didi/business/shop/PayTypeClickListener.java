/*
 * On each click, copies the check state of the activity's locationCheck into supportPayType as a
 * string code: "0" when checked and "1" when not.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class PayTypeClickListener implements View.OnClickListener {

    final ShopServiceComboUpAddActivity activity;

    PayTypeClickListener(ShopServiceComboUpAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.locationCheck.isChecked()) {
            //选中
            this.activity.supportPayType = "0";
        } else if (!this.activity.locationCheck.isChecked()) {
            //未选中
            this.activity.supportPayType = "1";
        }
    }
}
