/*
 * On click, closes the activity's popup window and records popupState 1 on the activity.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final ShopCarObjectUpAddActivity activity;

    DialogDismissClickListener(ShopCarObjectUpAddActivity shopCarObjectUpAddActivity) {
        this.activity = shopCarObjectUpAddActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.popupWindow.dismiss();
        this.activity.popupState = 1;
    }
}
