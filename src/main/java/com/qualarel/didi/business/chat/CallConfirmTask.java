/*
 * Runnable that shows a ConfirmDialog over PersonalChat asking whether to place a call, attaching
 * a CallConfirmCallback that carries the phone number to dial.
 */
package com.qualarel.didi.business.chat;

class CallConfirmTask implements Runnable {
    final PersonalChat chat;
    private final String phone;

    CallConfirmTask(PersonalChat chat, String phone) {
      this.chat = chat;
      this.phone = phone;
    }

    @Override
    public void run() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this.chat, "是否拨打电话？");
        confirmDialog.setListener(new CallConfirmCallback(this, this.phone));
        confirmDialog.show();
    }
}
