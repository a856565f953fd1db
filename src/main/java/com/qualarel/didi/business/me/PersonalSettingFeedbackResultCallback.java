package com.qualarel.didi.business.me;

import android.os.Message;

import com.qualarel.didi.business.common.net.ResponseListener;

class PersonalSettingFeedbackResultCallback implements ResponseListener {
    final PersonalSettingFeedback feedback;
    private final int requestCode;

    PersonalSettingFeedbackResultCallback(PersonalSettingFeedback feedback, int requestCode) {
        this.feedback = feedback;
        this.requestCode = requestCode;
    }

    @Override
    public void onResult(ResponseListener.Response response) {
        if (feedback.handler != null) {
            Message message = feedback.handler.obtainMessage();
            message.arg1 = requestCode;
            message.obj = response;
            feedback.handler.sendMessage(message);
        }
    }
}
