/*
 * Count down for the SMS resend button on PersonalBindCard. While it runs, the button is disabled
 * and gray and shows the seconds left. When it ends, the button is enabled, turned red and given
 * its plain label again.
 */
package com.qualarel.didi.business.me;

import android.os.CountDownTimer;

import com.qualarel.didi.business.R;

class SmsCountDownTimer extends CountDownTimer {
    final PersonalBindCard owner;

    SmsCountDownTimer(PersonalBindCard personalBindCard, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        owner = personalBindCard;
    }

    /**
     * 计时进行中
     */
    @Override
    public void onTick(long millisUntilFinished) {
        owner.btnResend.setEnabled(false);
        owner.btnResend.setClickable(false);
        // Integer division floors the seconds: 59500 ms left shows 再次获取(59s).
        owner.btnResend.setText("再次获取(" + millisUntilFinished / 1000 + "s)");
        owner.btnResend.setTextColor(owner.getResources().getColor(R.color.gray));
    }

    /**
     * 计时完毕时触发
     */
    @Override
    public void onFinish() {
        owner.btnResend.setText("再次获取");
        owner.btnResend.setEnabled(true);
        owner.btnResend.setClickable(true);
        owner.btnResend.setTextColor(owner.getResources().getColor(R.color.red));
    }

}
