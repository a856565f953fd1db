/*
 * Runnable built by the second step's response callback for the OFFLINE result; it shows the
 * server's info text as a failure notice on the activity held by that callback.
 */
package com.qualarel.didi.business.me;

import com.qualarel.didi.business.notice.LoadingToast;

class PersonalSettingChangePhoneTwoErrorTask implements Runnable {
    final PersonalSettingChangePhoneTwoResponseCallback parent;
    private final String message;

    PersonalSettingChangePhoneTwoErrorTask(PersonalSettingChangePhoneTwoResponseCallback parent, String info) {
        this.parent = parent;
        message = info;
    }

    @Override
    public void run() {
        parent.two.showNotice(message, LoadingToast.LoadState.LOAD_FAILURE);
    }
}
