package com.qualarel.didi.business.chat;

// 插入消息
class ResumeRunnable implements Runnable {

    final PersonalChat chat;


    ResumeRunnable(PersonalChat chat) {
        this.chat = chat;
    }

    @Override
    public void run() {
        chat.messageList.stopRefresh();
        // Stops the refresh indicator first, then inserts the loaded messages using refreshSize.
        chat.insertMessages(chat.messages, chat.refreshSize);
    }
}
