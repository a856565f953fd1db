/*
 * Runnable that shows a short LoadingToast without an image over PersonalChat, carrying the text
 * to display.
 */
package com.qualarel.didi.business.chat;

import android.widget.Toast;

import com.qualarel.didi.business.notice.LoadingToast;

class LoadNoticeTask implements Runnable {
  final PersonalChat chat;
  private final String text;

  LoadNoticeTask(PersonalChat chat, String text) {
    this.chat = chat;
    this.text = text;
  }

  @Override
  public void run() {
    LoadingToast.showLoadingToast(this.chat, this.text, Toast.LENGTH_SHORT, LoadingToast.LoadState.LOAD_NOIMG);
  }
}
