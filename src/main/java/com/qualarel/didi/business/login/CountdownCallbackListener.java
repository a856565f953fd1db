/*
 * Reacts to the verification countdown for the Login owner. On a reset it stores the start time in
 * the code preferences and pushes the remaining seconds to the countdown fragment. It then
 * re-requests a code on a background thread. State changes show or hide the "code not received"
 * hint.
 */
package com.qualarel.didi.business.login;

import android.view.View;

/**
 * 监听验证码重新获取回调
 */

class CountdownCallbackListener implements VerificationCountdownFragment.CountdownListener {
    final Login.LoginResultHandler holder;

    CountdownCallbackListener(Login.LoginResultHandler handler) {
        holder = handler;
    }

    @Override
    public void onCountdownReset() {
        holder.owner.codePrefsEditor.putLong("time", System
                .currentTimeMillis());
        holder.owner.codePrefsEditor.commit();
        // The time was just committed, so elapsed is near zero. For example, 0 ms elapsed gives
        // (61000 - 0) / 1000 = 61 seconds, passed with state 2.
        if (System.currentTimeMillis()
                - holder.owner.codePrefs.getLong("time", 0) < 61000)
        {
            long remainTime = (61000 - (System
                    .currentTimeMillis() - holder.owner.codePrefs
                    .getLong("time", 0))) / 1000;
            holder.owner.countdownFragment.updateState(2, (int) remainTime);
        }
        // The code request runs on a new thread through CountdownResendRunnable, not on the
        // calling thread.
        new Thread(new CountdownResendRunnable(this)).start();
    }

    @Override
    public void onStateChanged(int state) {
        // State 0 shows the hint and state 1 hides it. Any other state leaves its visibility
        // unchanged.
        if (state == 0) {
            holder.owner.noReceiveText.setVisibility(View.VISIBLE);
        } else if (state == 1) {
            holder.owner.noReceiveText.setVisibility(View.GONE);
        }
    }
}
