/*
 * Routes chat connection broadcasts to an AChat: a reset always rebuilds the chat, a changed
 * status of 37 closes it, and a status of 38 rebuilds it only when an earlier close left
 * reconnectPending set; other statuses, and a missing status read as -1, are ignored.
 */
package com.qualarel.didi.business.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ChatStatusReceiver extends BroadcastReceiver {
  final AChat chat;

  ChatStatusReceiver(AChat chat) {
    this.chat = chat;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if ("business.im.xmppconnectreset".equals(intent.getAction())) {
      chat.createChat();
    } else if ("business.im.xmppchanged".equals(intent.getAction())) {
      int status = intent.getIntExtra("status", -1);
      switch (status) {
        case 37:
          chat.closeChat();
          break;
        case 38:
          if (chat.reconnectPending) chat.createChat();
          break;
      }
    }
  }
}
