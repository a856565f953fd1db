/*
 * Ends the list's pull-to-refresh state first, then passes the chat's messages and refreshSize to
 * insertMessages.
 */
package com.qualarel.didi.business.chat;

// 插入消息
class RefreshFinishRunnable implements Runnable {

    final PersonalChat chat;


    RefreshFinishRunnable(PersonalChat chat) {
        this.chat = chat;
    }

    @Override
    public void run() {
        chat.messageList.stopRefresh();
        chat.insertMessages(chat.messages, chat.refreshSize);
    }
}
