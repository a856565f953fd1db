/*
 * Confirms deletion of a chat message: it closes the adapter's popup and asks the adapter to
 * delete the entry at the captured list position together with its database id, the same calls the
 * plain delete listener makes.
 */
package com.qualarel.didi.business.chat;

import android.view.View;

import com.qualarel.didi.business.msg.MsgXmppBean;

/**
 * 删除消息确认
 *
 */
class DeleteMessageConfirmClickListener implements View.OnClickListener {

    private final int position;
    private final MsgXmppBean message;
    final ChatMessageAdapter adapter;

    DeleteMessageConfirmClickListener(ChatMessageAdapter adapter,int position, MsgXmppBean message) {
        this.adapter = adapter;
        this.position = position;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        adapter.deletePopup.dismiss();
        adapter.deleteMessage(position, message.getDb_id());
    }
}
