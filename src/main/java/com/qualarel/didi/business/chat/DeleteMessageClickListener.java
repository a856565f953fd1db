/*
 * Deletes one chat message from the long-press popup: the popup is dismissed, then the adapter
 * removes the row at the captured position and the stored record by its database id.
 */
package com.qualarel.didi.business.chat;

import android.view.View;

import com.qualarel.didi.business.msg.MsgXmppBean;

/**
 * 右击删除消息事件
 *
 */
class DeleteMessageClickListener implements View.OnClickListener {

    private final int position;
    private final MsgXmppBean message;
    final ChatMessageAdapter adapter;

    DeleteMessageClickListener(ChatMessageAdapter adapter,int position, MsgXmppBean message) {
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
