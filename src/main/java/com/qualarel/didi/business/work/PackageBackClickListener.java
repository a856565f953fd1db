/*
 * Routes a click on the package screen's back control through onBackPressed, matching the system
 * back key.
 */
package com.qualarel.didi.business.work;

import android.view.View;
import android.view.View.OnClickListener;

class PackageBackClickListener implements OnClickListener {
    final BusinessPackageActivity activity;

    PackageBackClickListener(BusinessPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.onBackPressed();
    }
}
