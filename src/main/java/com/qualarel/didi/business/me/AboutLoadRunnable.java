/*
 * Runs a version check for the about screen: the request object is bound to the activity first,
 * then given the app's version and topView.
 */
package com.qualarel.didi.business.me;

import com.qualarel.didi.business.BusinessApplication;

class AboutLoadRunnable implements Runnable {
    final PersonalSettingAbout activity;

    AboutLoadRunnable(PersonalSettingAbout activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.request.setActivity(activity);
        activity.request.checkVersion(BusinessApplication.getInstance().getAppVersion(),activity.topView);
    }
}
