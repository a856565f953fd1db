/*
 * Routes a click on the mall screen's back control through onBackPressed, matching the system back
 * key.
 */
package com.qualarel.didi.business.work;

import android.view.View;
import android.view.View.OnClickListener;

class MallBackClickListener implements OnClickListener {
    final BusinessMallActivity activity;

    MallBackClickListener(BusinessMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
