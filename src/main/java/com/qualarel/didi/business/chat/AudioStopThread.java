/*
 * Stops the chat's recorder on its own thread instead of the caller's thread.
 */
package com.qualarel.didi.business.chat;

/**
 * 用户语音录制停止线程
 *
 */

class AudioStopThread extends Thread {
    final PersonalChat chat;

    AudioStopThread(PersonalChat chat) {
        this.chat = chat;
    }

    @Override
    public void run() {
        chat.recorder.stop();
    }
}
