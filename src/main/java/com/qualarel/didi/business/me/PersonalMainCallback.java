/*
 * Forwards every network response unchanged to the PersonalMainActivity handler as a message with
 * what 0 and the Response in obj; parsing is left to that handler.
 */
package com.qualarel.didi.business.me;

import com.qualarel.didi.business.common.net.ResponseListener;

class PersonalMainCallback implements ResponseListener {

    final PersonalMainActivity activity;

    PersonalMainCallback(PersonalMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Response response) {
        activity.handler.sendMessage(activity.handler.obtainMessage(0, response));
    }
}
