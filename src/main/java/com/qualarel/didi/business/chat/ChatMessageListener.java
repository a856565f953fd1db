/*
 * Receives message-center events for an open chat. XMPP messages whose sender matches the chat
 * partner are marked read, and new ones are posted onto the chat's UI thread. Other message types
 * and other senders are ignored.
 */
package com.qualarel.didi.business.chat;

import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.msg.Msg;
import com.qualarel.didi.business.msg.MsgCenterManager;
import com.qualarel.didi.business.msg.MsgXmppBean;

/**
 * 聊天时消息监听
 */
class ChatMessageListener implements MsgCenterManager.MsgListener {

    final AChat chat;

    ChatMessageListener(AChat chat) {
        this.chat = chat;
    }

    @Override
    public void onMsgEvent(Msg msg, MsgCenterManager.MsgListener.MsgEvent event) {
        if (msg instanceof MsgXmppBean) {
            MsgXmppBean message = (MsgXmppBean) msg;
            String did = message.getDid();
            // Falls back to the part of the sender JID before the first underscore when did is
            // null, empty or the literal "null"; after this, did is only logged.
            if (did == null || did.equals("") || did.equals("null")) {
                did = message.getFromSubJid().split("_")[0];
            }
            Logger.info("wuu", "msg.getFromSubJid().split()[0]=" + message.getFromSubJid().split("/")[0]);
            Logger.info("wuu", "toUser.split()[0]=" + chat.toUser.split("/")[0]);

            Logger.info("wuu", "demandId=" + chat.demandId);
            Logger.info("wuu", "did=" + did);

            // Compares bare JIDs, the part before "/", so "x/android" matches "x".
            if (message.getFromSubJid().split("/")[0].equals(chat.toUser.split("/")[0])
                    ) {
                //同步msgid
                MsgCenterManager.getInstance().markXmppMsgRead(message.getMsgid(),message.getFromSubJid().split("_")[0]);

                // Read marking runs for every event type from this peer; only RECEIVE_MSG adds the
                // message to the list, through runOnUiThread.
                if (event == MsgCenterManager.MsgListener.MsgEvent.RECEIVE_MSG) {
                    chat.runOnUiThread(new AddMessageTask(this, message));
                }
            }
        }
    }
}
