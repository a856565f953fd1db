/*
 * Reads incoming SMS PDUs and, for messages with a fixed prefix, takes the first four digits as a
 * verification code and passes them to the shared listener. Matching messages are then stopped
 * from reaching receivers that come later in the ordered broadcast.
 */
package com.qualarel.didi.business.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SMSBroadcastReceiver extends BroadcastReceiver {
    private String tag = "SMSBroadcastReceiver";

    /**
     * Static, so a listener set through any instance is seen by the instance that receives the
     * broadcast. It must be set before a matching message arrives, or the callback call fails.
     */
    private static SmsCodeListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction()
                .equals("android.provider.Telephony.SMS_RECEIVED")) {
            Bundle bundle = intent.getExtras();
            Object[] messages = (Object[]) bundle.get("pdus");
            // Each PDU is handled on its own, so a message split across several PDUs is checked
            // piece by piece.
            for (Object message : messages) {
                SmsMessage sms = SmsMessage.createFromPdu((byte[]) message);
                String mobile = sms.getDisplayOriginatingAddress();

                String smsContent = sms.getDisplayMessageBody();
                long timestamp = sms.getTimestampMillis();
                Date date = new Date(timestamp);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss");
                String time = simpleDateFormat.format(date);
                Log.i(tag, "短信内容长度=" + smsContent.length());
                // Only messages starting with this prefix are used. All non-digits are removed and
                // the first four digits are passed on: "code 5821, valid 5 min" gives "58215",
                // then "5821". Fewer than four digits passes nothing on.
                if (!smsContent.isEmpty()
                        && smsContent.startsWith("【示例平台】")) {
                    String verificationCode = smsContent.replaceAll("[^0-9]",
                            "");
                    if (verificationCode.length() >= 4) {
                        listener.onCodeReceived(verificationCode.substring(0, 4));
                    }
                    // Runs for every message with the prefix, even one with fewer than four digits
                    // whose code was not passed on.
                    abortBroadcast();
                }
            }

        }
    }

    public void setListener(SmsCodeListener listener) {
        this.listener = listener;

    }

    // 验证码回调接口
    public interface SmsCodeListener {
        public void onCodeReceived(String code);
    }

}
