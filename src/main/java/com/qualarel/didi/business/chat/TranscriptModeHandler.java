/*
 * Any message it handles, whatever its what or obj, switches the adapter's list to always-scroll
 * transcript mode, so the list scrolls to the bottom when its data changes.
 */
package com.qualarel.didi.business.chat;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

class TranscriptModeHandler extends Handler {

    final ChatMessageAdapter adapter;

    TranscriptModeHandler(ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        adapter.listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
    }
}
