/*
 * Puts an SMS code received by the broadcast receiver into the Login code field and moves the
 * cursor to its end.
 */
package com.qualarel.didi.business.login;

/**
 * 实现短信广播接收器(SMSBroadcastReceiver)的接口
 */
class SmsCodeReceiverListener implements SMSBroadcastReceiver.SmsCodeListener {
    final Login owner;

    SmsCodeReceiverListener(Login owner) {
        this.owner = owner;
    }

    @Override
    public void onCodeReceived(String code) {
        owner.codeInput.setText(code);
        // The cursor goes after the last character, so further typing appends to the code.
        owner.codeInput.setSelection(code.length());
    }


}
