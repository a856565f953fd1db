/*
 * Runnable built by the second step's response callback for the NOT_FOUND result; it shows the
 * given message as a failure notice on the activity held by that callback.
 */
package com.qualarel.didi.business.me;

import com.qualarel.didi.business.notice.LoadingToast;

class PersonalSettingChangePhoneTwoNoDataTask implements Runnable {
    final PersonalSettingChangePhoneTwoResponseCallback parent;
    private final String message;

    PersonalSettingChangePhoneTwoNoDataTask(PersonalSettingChangePhoneTwoResponseCallback parent, String message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public void run() {
        parent.two.showNotice(message, LoadingToast.LoadState.LOAD_FAILURE);
    }
}
