/*
 * Shows the message popup for a long-pressed row with the last argument false, unlike
 * MessageLongClickListener, and returns true so no click follows the long press.
 */
package com.qualarel.didi.business.chat;

import android.view.View;

import com.qualarel.didi.business.msg.MsgXmppBean;

/**
 * 用户长按消息事件
 *
 */
class MessageLongClickListenerNoSave implements View.OnLongClickListener {

    private final int position;
    private final MsgXmppBean message;
    final ChatMessageAdapter adapter;

    MessageLongClickListenerNoSave(ChatMessageAdapter adapter,int position, MsgXmppBean message) {
        this.adapter = adapter;
        this.position = position;
        this.message = message;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.showMessagePopup(position, v, message, false);
        return true;
    }

}
