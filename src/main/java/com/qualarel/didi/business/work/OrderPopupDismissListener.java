/*
 * Closes the popup owned by the order activity when its view is clicked; OrderPopupShowListener
 * opens the same popup.
 */
package com.qualarel.didi.business.work;

import android.view.View;
import android.view.View.OnClickListener;

class OrderPopupDismissListener implements OnClickListener {
    final BusinessOrderActivity activity;

    OrderPopupDismissListener(BusinessOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popup.dismiss();
    }
}
