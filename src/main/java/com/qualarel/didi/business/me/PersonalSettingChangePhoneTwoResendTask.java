/*
 * Runnable that the countdown listener starts on a new thread at reset; it asks the second
 * change-phone step to run its ACTION_SEND_CODE request.
 */
package com.qualarel.didi.business.me;

class PersonalSettingChangePhoneTwoResendTask implements Runnable {
    final PersonalSettingChangePhoneTwoCountdownListener parent;

    PersonalSettingChangePhoneTwoResendTask(PersonalSettingChangePhoneTwoCountdownListener countdownListener) {
        parent = countdownListener;
    }

    @Override
    public void run() {
        parent.two.requestByAction(parent.two.ACTION_SEND_CODE);
    }
}
