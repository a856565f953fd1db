/*
 * Background thread that gathers the IDs of unread messages in an AChat and asks MsgCenterManager
 * to mark them read under the chat's demandId.
 */
package com.qualarel.didi.business.chat;

import android.util.Log;

import com.qualarel.didi.business.msg.MsgCenterManager;
import com.qualarel.didi.business.msg.MsgXmppBean;

import java.util.ArrayList;
import java.util.Vector;

class CollectUnreadThread extends Thread {
  final AChat chat;

  CollectUnreadThread(AChat chat)
  {
    this.chat = chat;
  }

  @Override
  public void run() {
    ArrayList unreadIds = new ArrayList();
    synchronized (this.chat.messages)
    {
      // The scan runs on a copy taken while the message list is locked.
      Vector snapshot = new Vector(this.chat.messages);
      for (int i = 0; i < snapshot.size(); i++) {
        MsgXmppBean message = (MsgXmppBean)snapshot.get(i);
        if (message.getReadstate() == MsgXmppBean.MESSAGE_STATE_UNREAD)
        {
          unreadIds.add(message.getMsgid());
        }
      }
    }
    // split on underscore keeps the whole toUser when it contains none.
    Log.i("ChatDebug", "2 uid==" + this.chat.toUser.split("_")[0] + "--demandId==" + this.chat.demandId);
    // Nothing is sent when no message is unread.
    if (unreadIds.size() > 0) {
        MsgCenterManager.getInstance().markXmppMsgsRead(unreadIds, this.chat.demandId);
    }
  }
}
