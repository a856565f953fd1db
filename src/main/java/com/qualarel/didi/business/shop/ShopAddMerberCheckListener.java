/*
 * On each click, copies the agreement checkbox state into the activity's checkedValue field: "1"
 * when checked, "0" otherwise.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class ShopAddMerberCheckListener implements View.OnClickListener {
    final ShopAddMerberActivity activity;

    ShopAddMerberCheckListener(ShopAddMerberActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.agreeCheckBox.isChecked()) {
            activity.checkedValue = "1";
        } else {
            activity.checkedValue = "0";
        }
    }
}
