/*
 * Writes the size text carried in a message's obj into the center screen's cache label, for every
 * message whatever its what; obj must be a String.
 */
package com.qualarel.didi.business.me;

import android.os.Handler;
import android.os.Message;

class CenterNameHandler extends Handler {
    final PersonalSettingCenter activity;

    CenterNameHandler(PersonalSettingCenter activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        final String size = (String) msg.obj;
        activity.cacheText.setText(size);
    }
}
