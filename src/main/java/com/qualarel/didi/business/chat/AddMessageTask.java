/*
 * Runnable that appends one message to the chat's message list, then fires onMessageAdded and
 * onMessagesRefreshed; the list is updated first so both callbacks already see the new message.
 */
package com.qualarel.didi.business.chat;

import com.qualarel.didi.business.msg.MsgXmppBean;

class AddMessageTask implements Runnable {
  final ChatMessageListener chat;
  private final MsgXmppBean message;

  AddMessageTask(ChatMessageListener listener, MsgXmppBean message) {
    this.chat = listener;
    this.message = message;
  }

  @Override
  public void run() {
    this.chat.chat.messages.add(this.message);
    this.chat.chat.onMessageAdded(this.message);
    this.chat.chat.onMessagesRefreshed(this.chat.chat.messages);
  }
}
