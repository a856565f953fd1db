/*
 * Shows a send-code area that switches among three frames and counts down in seconds.
 * updateState(2, n) shows thirdFrame and starts a CodeCountdownTimer for n seconds; updateState(1,
 * …) and the end of the timer show secondFrame instead. The timer writes the seconds left into
 * countdownText, calls onStateChanged(0) when 30 seconds remain and onStateChanged(1) when it
 * finishes. setCountdownListener must therefore be called before a countdown starts, and onDestroy
 * cancels the timer.
 */
package com.qualarel.didi.business.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseFragment;
import com.qualarel.didi.business.me.PersonalSettingChagePhoneTwo;

/**
 * 验证码倒计时控件
 */
public class VerificationCountdownFragment extends BaseFragment {
    ImageView loadingView;                 // Loading animation
    /**
     * Only secondFrame and thirdFrame are ever made visible in this class; firstFrame is hidden in
     * both states.
     */
    FrameLayout firstFrame, secondFrame, thirdFrame;   // 3-state container
    Button sendCodeButton;
    TextView countdownText;
    CountdownListener countdownListener;
    public CodeCountdownTimer countdownTimer;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.verification_countdown, container, false);
        loadingView = (ImageView) view.findViewById(R.id.iv_countdown_loading);
        sendCodeButton = (Button) view.findViewById(R.id.send_identifying_code);
        countdownText = (TextView) view.findViewById(R.id.r3_texiview_60s);
        firstFrame = (FrameLayout) view.findViewById(R.id.fram0);
        secondFrame = (FrameLayout) view.findViewById(R.id.fram1);
        thirdFrame = (FrameLayout) view.findViewById(R.id.fram2);
        return view;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        sendCodeButton.setOnClickListener(new CountdownClickListener(this));
    }

    /**
     * Update state based on:
     * - type: 1 = idle, 2 = countdown
     * - time: countdown seconds
     */
    public void updateState(int type, int time) {

        if (type == 1) {
            // Reset state
            initialize();
        } else if (type == 2) {
            // Countdown state
            thirdFrame.setVisibility(View.VISIBLE);
            firstFrame.setVisibility(View.GONE);
            secondFrame.setVisibility(View.GONE);
            if (null != loadingView) {
                loadingView.clearAnimation();
            }
            // Seconds become milliseconds here: 60 becomes 60000.
            startCountdown(time * 1000);
        }
    }

    /**
     * Reset to initial state
     */
    private void initialize() {
        secondFrame.setVisibility(View.VISIBLE);
        firstFrame.setVisibility(View.GONE);
        thirdFrame.setVisibility(View.GONE);
        Log.e("awdx", "----------fram1--------" + secondFrame);
        if (null != loadingView) {
            loadingView.clearAnimation();
        }
    }

    /**
     * Start countdown using CodeCountdownTimer
     * @param countdownTime Milliseconds to count down from
     */
    public void startCountdown(int countdownTime) {
        // Any running timer is cancelled first, so two timers never update the same text.
        if (null != countdownTimer) {
            countdownTimer.cancel();
        }
        // Ticks every 1000 ms until the given time runs out.
        countdownTimer = new CodeCountdownTimer(countdownTime, 1000);
        countdownTimer.start();
    }

    public void setCountdownListener(CountdownListener countdownListener) {
        this.countdownListener = countdownListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != countdownTimer) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (null != loadingView) {
            loadingView.clearAnimation();
            loadingView.setBackgroundResource(0);
            loadingView = null;
        }
    }

    /**
     * Inner countdown timer class
     */
    public class CodeCountdownTimer extends CountDownTimer {
        public CodeCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            initialize();
            sendCodeButton.setText("重发");
            countdownListener.onStateChanged(1);
        }

        @Override
        public void onTick(long millisUntilFinished){// 计时过程显示
            // Integer division drops the fraction: 59999 ms shows "59s".
            countdownText.setText(millisUntilFinished / 1000 + "s");
            // Fires on a tick whose remaining time is between 30000 and 30999 ms. In
            // PersonalSettingChagePhoneTwo, that tick also asks the activity to show its
            // not-received view.
            if (millisUntilFinished / 1000 == 30) {
                countdownListener
                        .onStateChanged(0);
                if (getActivity() instanceof PersonalSettingChagePhoneTwo) {
                    ((PersonalSettingChagePhoneTwo) getActivity()).setNotReceiveVisible(true);
                }
            }

        }
    }

    public interface CountdownListener {
        public void onStateChanged(int state);
        /**
         * This class never calls this method.
         */
        public void onCountdownReset();

    }
}
