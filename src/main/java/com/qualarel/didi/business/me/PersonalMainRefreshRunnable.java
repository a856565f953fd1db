/*
 * Calls refreshMsgCount on PersonalMainActivity when run, so the refresh can be posted to a thread
 * or scheduled.
 */
package com.qualarel.didi.business.me;

class PersonalMainRefreshRunnable implements Runnable {

    final PersonalMainActivity activity;

    PersonalMainRefreshRunnable(PersonalMainActivity activity)  {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshMsgCount();
    }
}
