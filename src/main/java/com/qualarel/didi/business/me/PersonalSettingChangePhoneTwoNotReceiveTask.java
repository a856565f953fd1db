/*
 * Runnable queued by the second step's response callback on an OK result; it opens the
 * VerifyNotReceive screen, using the step's activity as the intent's context.
 */
package com.qualarel.didi.business.me;

import android.content.Intent;

import com.qualarel.didi.business.login.VerifyNotReceive;

class PersonalSettingChangePhoneTwoNotReceiveTask implements Runnable {
    final PersonalSettingChangePhoneTwoResponseCallback parent;

    PersonalSettingChangePhoneTwoNotReceiveTask(PersonalSettingChangePhoneTwoResponseCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Intent intent = new Intent(parent.two, VerifyNotReceive.class);
        parent.two.startActivity(intent);
    }
}
