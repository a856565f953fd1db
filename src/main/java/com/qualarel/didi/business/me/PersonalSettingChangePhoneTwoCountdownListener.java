/*
 * Countdown listener for the second change-phone step's verification fragment. On reset it stores
 * the current time, recomputes the seconds left and pushes them to the fragment, then requests a
 * new code on a background thread.
 */
package com.qualarel.didi.business.me;

import com.qualarel.didi.business.login.VerificationCountdownFragment;

class PersonalSettingChangePhoneTwoCountdownListener implements VerificationCountdownFragment.CountdownListener {
    final PersonalSettingChagePhoneTwo two;

    PersonalSettingChangePhoneTwoCountdownListener(PersonalSettingChagePhoneTwo two) {
        this.two = two;
    }

    @Override
    public void onCountdownReset() {
        two.prefsEditor.putLong("time", System.currentTimeMillis());
        // commit writes synchronously, so the getLong reads just below see the new timestamp.
        two.prefsEditor.commit();
        // Restart the 61 second countdown from the stored timestamp
        if (System.currentTimeMillis() - two.prefs.getLong("time", 0) < 61 * 1000) {
            two.remainingSeconds = System.currentTimeMillis() - two.prefs.getLong("time", 0);
            // Converts elapsed milliseconds into whole seconds left, truncating: 1500 ms elapsed
            // gives (61000 - 1500) / 1000 = 59.
            two.remainingSeconds = (61 * 1000 - two.remainingSeconds) / 1000;
            two.countdownFragment.updateState(2, (int) two.remainingSeconds);
        }
        // The send-code request runs on its own thread, off the UI thread.
        new Thread(new PersonalSettingChangePhoneTwoResendTask(this)).start();
    }

    @Override
    public void onStateChanged(int state) {
    }
}
