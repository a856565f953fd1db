/*
 * Opens the message popup on long press with the flag set to true, and returns true so Android
 * treats the long press as consumed and fires no click afterwards.
 */
package com.qualarel.didi.business.chat;

import android.view.View;

import com.qualarel.didi.business.msg.MsgXmppBean;

/**
 * 长按显示消息菜单
 *
 */
class ForwardMessageLongClickListener implements View.OnLongClickListener {

    private final int position;
    private final MsgXmppBean message;
    final ChatMessageAdapter adapter;

    ForwardMessageLongClickListener(ChatMessageAdapter adapter,int position, MsgXmppBean message) {
        this.adapter = adapter;
        this.position = position;
        this.message = message;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.showMessagePopup(position, v, message, true);
        return true;
    }
}
