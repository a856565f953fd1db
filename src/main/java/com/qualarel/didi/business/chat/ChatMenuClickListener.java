/*
 * Menu item handler that closes the adapter's save-picture popup, then saves the image identified
 * by the text given at construction.
 */
package com.qualarel.didi.business.chat;

import android.view.View;

class ChatMenuClickListener implements View.OnClickListener {
  final ChatMessageAdapter adapter;
  private final String text;

  ChatMenuClickListener(ChatMessageAdapter adapter, String text) {
    this.adapter = adapter;
    this.text = text;
  }

  @Override
  public void onClick(View view) {
	  adapter.savePicturePopup.dismiss();
	  adapter.saveImage(text);
  }
}
