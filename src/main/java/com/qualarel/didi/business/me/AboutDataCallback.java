/*
 * Forwards a network response to the about activity's handler as a message, with the request index
 * in arg1 and the response in obj, so it is handled on that handler's thread.
 */
package com.qualarel.didi.business.me;

import android.os.Message;

import com.qualarel.didi.business.common.net.ResponseListener;

class AboutDataCallback implements ResponseListener {
    final PersonalSettingAbout activity;
    private final int index;

    AboutDataCallback(PersonalSettingAbout activity,int index) {
        this.activity = activity;
        this.index = index;
    }
    @Override
    public void onResult(Response response) {
        // With no handler, the response is dropped silently.
        if (this.activity.handler != null) {
            final Message msg = this.activity.handler.obtainMessage();
            msg.arg1 = index;
            msg.obj = response;
            this.activity.handler.sendMessage(msg);
        }
    }
}
