/*
 * Copies a message's text to the system clipboard from the long-press popup, closing the popup
 * first.
 */
package com.qualarel.didi.business.chat;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.qualarel.didi.business.msg.MsgXmppBean;

/**
 * 右击复制消息
 *
 */
class CopyMessageClickListener implements View.OnClickListener {

    private final MsgXmppBean message;
    final ChatMessageAdapter adapter;

    CopyMessageClickListener(ChatMessageAdapter adapter,MsgXmppBean message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        adapter.deletePopup.dismiss();
        ClipboardManager cm = (ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Uses the plain-text setText of android.content.ClipboardManager with the message content
        // as it is.
        cm.setText(message.getContent());
    }
}
