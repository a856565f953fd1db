/*
 * Runs on the UI thread after PersonalInfoUploadCallback sees a disconnect. It shows the
 * connection timeout notice through the callback's PersonalInfo and then closes that screen.
 */
package com.qualarel.didi.business.me;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.LoadingToast;

class TimeoutRunnable implements Runnable {

    final PersonalInfoUploadCallback parent;

    TimeoutRunnable(PersonalInfoUploadCallback parent)  {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.personalInfo.showNotice(parent.personalInfo.getResources().getString(R.string.network_connect_timeout),LoadingToast.LoadState.LOAD_FAILURE);
        parent.personalInfo.finish();
    }
}
