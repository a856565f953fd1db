/*
 * Closes the activity's photo popup on click, then sets the activity's popupState to 1.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

    final ShopServiceComboUpAddActivity activity;
    DismissDialogClickListener(ShopServiceComboUpAddActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        this.activity.photoPopup.dismiss();
        this.activity.popupState = 1;
    }
}
