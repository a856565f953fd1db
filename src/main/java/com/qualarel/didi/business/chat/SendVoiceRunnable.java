/*
 * Starts a voice recording. It switches the voice label and bar to their recording look, vibrates,
 * and stores the start time before the recorder starts. The recording flag is set only after
 * startRecording returns, and the duration timer starts last.
 */
package com.qualarel.didi.business.chat;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.util.ReadStateUtil;

class SendVoiceRunnable implements Runnable{

    final PersonalChat chat;

    SendVoiceRunnable(PersonalChat chat) {
        this.chat = chat;
    }

    @Override
    public void run() {
        chat.voiceText.setText(chat.getString(R.string.songkaifasong));
        chat.voiceLongBar.setBackgroundResource(R.drawable.chat_voicelong_gray_bg);
        BusinessApplication.playVibrate();
        chat.recordStartTime = System.currentTimeMillis();
        ReadStateUtil.setReadState(chat.getApplicationContext(), true);
        chat.startRecording();
        chat.recording = true;
        chat.startDurationTimer();
    }

}
