/*
 * Handler bound to the Looper of the thread that constructs it. On message 0 it refreshes
 * RecordPlayBackView's time text with the formatted current play position, and skips the update
 * when no MediaPlayer exists.
 */
package com.qualarel.didi.business.view;

import android.os.Handler;
import android.os.Message;

class PlayBackHandler extends Handler {
    final com.qualarel.didi.business.view.RecordPlayBackView owner;

    PlayBackHandler(RecordPlayBackView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:                                 //handler更新播放进度信息
                if (owner.mediaPlayer != null) {
                    owner.timeText.setText(owner.formatTime(owner.getPlayPosition()));
                }
                break;
        }
    }
}
