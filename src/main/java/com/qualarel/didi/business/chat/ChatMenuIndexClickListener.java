/*
 * Menu item handler that closes the adapter's save-picture popup, then deletes the message at the
 * group and child positions captured at construction; those positions must still be valid when the
 * click arrives.
 */
package com.qualarel.didi.business.chat;

import android.view.View;

class ChatMenuIndexClickListener implements View.OnClickListener {
  final ChatMessageAdapter adapter;
  private final int groupIndex;
  private final int childIndex;

  ChatMenuIndexClickListener(ChatMessageAdapter adapter, int groupIndex, int childIndex) {
    this.adapter = adapter;
    this.groupIndex = groupIndex;
    this.childIndex = childIndex;
  }

  @Override
  public void onClick(View view) {
	  adapter.savePicturePopup.dismiss();
    adapter.deleteMessage(groupIndex, childIndex);
  }
}
