/*
 * Closes the activity's help popup when the bound view is clicked, reaching the popup through the
 * activity it holds.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {

    final ShopServiceComboUpAddActivity activity;
    CancelDialogClickListener(ShopServiceComboUpAddActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        this.activity.helpPopup.dismiss();
    }
}
