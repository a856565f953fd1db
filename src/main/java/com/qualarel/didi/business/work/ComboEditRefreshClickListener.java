/*
 * Submits the edited combo content when its view is clicked, leaving all checks and the request to
 * the activity's submitContent.
 */
package com.qualarel.didi.business.work;

import android.view.View;
import android.view.View.OnClickListener;

class ComboEditRefreshClickListener implements OnClickListener {
    final BusinessEditComboContentActivity activity;

    ComboEditRefreshClickListener(BusinessEditComboContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitContent();
    }
}
