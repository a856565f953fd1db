/*
 * Response listener for the feedback screen that passes each response to the screen's handler as a
 * message, with the action in arg1 and the response in obj, so it is processed on the handler's
 * thread. With a null handler the response is dropped.
 */
package com.qualarel.didi.business.me;

import android.os.Message;

import com.qualarel.didi.business.common.net.ResponseListener;

class PersonalSettingFeedbackResultCallback implements ResponseListener {
    final PersonalSettingFeedback feedback;
    private final int action;

    PersonalSettingFeedbackResultCallback(PersonalSettingFeedback feedback, int action) {
        this.feedback = feedback;
        this.action = action;
    }

    @Override
    public void onResult(ResponseListener.Response response) {
        if (feedback.handler != null) {
            Message message = feedback.handler.obtainMessage();
            message.arg1 = action;
            message.obj = response;
            feedback.handler.sendMessage(message);
        }
    }
}
