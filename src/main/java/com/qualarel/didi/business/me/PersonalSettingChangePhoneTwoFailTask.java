/*
 * Runnable built by the second step's response callback for the FAILED result; it shows the given
 * message as a failure notice on the activity held by that callback.
 */
package com.qualarel.didi.business.me;

import com.qualarel.didi.business.notice.LoadingToast;

class PersonalSettingChangePhoneTwoFailTask implements Runnable {
    final PersonalSettingChangePhoneTwoResponseCallback parent;
    private final String message;

    PersonalSettingChangePhoneTwoFailTask(PersonalSettingChangePhoneTwoResponseCallback parent, String message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public void run() {
        parent.two.showNotice(message, LoadingToast.LoadState.LOAD_FAILURE);
    }
}
