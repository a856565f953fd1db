/*
 * Shows a dialog-layout activity that finishes itself 3 seconds after each resume. onResume starts
 * a new TimeoutTimer, replacing any that is running, and onDestroy cancels it.
 */
package com.qualarel.didi.business.login;

import android.os.CountDownTimer;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;

/**
 * Dialog for verification code not received
 * Auto-dismisses after timeout
 */
public class VerifyNotReceive extends BaseActivity {
    private String tag = "VerifyNotReceive";

    private TimeoutTimer timer = null;         // Auto-dismiss timer
    private int timeoutMillis = 3*1000;       // 3 seconds

    @Override
    public void initViews() {
        setContentView(R.layout.dialog_verify_not_receive);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
    }
    @Override
    protected void onResume()
    {
        super.onResume();
        startTimer();
    }

    private void startTimer() {
        // Cancelling first means each resume restarts the full 3 seconds instead of running two
        // timers.
        if (timer != null)
            timer.cancel();

        timer = new TimeoutTimer(timeoutMillis, 1000);
        timer.start();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        cancelTimer();
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    class TimeoutTimer extends CountDownTimer
    {

        public TimeoutTimer(long millisInFuture, long countDownInterval)
        {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Left empty because only the end of the countdown matters.
         */
        @Override
        public void onTick(long millisUntilFinished)
        {
        }

        @Override
        public void onFinish()
        {
            VerifyNotReceive.this.finish();
        }

    }
}
