/*
 * Handles a tap on the countdown fragment's view by telling its countdown listener, if one is set,
 * to reset. When the hosting activity is PersonalSettingChagePhoneTwo, it also calls
 * setNotReceiveVisible(false) on that activity.
 */
package com.qualarel.didi.business.login;

import android.view.View;

import com.qualarel.didi.business.me.PersonalSettingChagePhoneTwo;

class CountdownClickListener implements View.OnClickListener {
    final VerificationCountdownFragment fragment;

    CountdownClickListener(VerificationCountdownFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.countdownListener != null) {
            this.fragment.countdownListener.onCountdownReset();
        }
        if (this.fragment.getActivity() instanceof PersonalSettingChagePhoneTwo) {
            ((PersonalSettingChagePhoneTwo) this.fragment.getActivity()).setNotReceiveVisible(false);
        }
    }
}
