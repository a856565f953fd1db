/*
 * Click handler whose onClick does nothing with the view or with the adapter it holds.
 */
package com.qualarel.didi.business.chat;

import android.view.View;

class NoopClickListener implements View.OnClickListener {
  final ChatMessageAdapter adapter;

  NoopClickListener(ChatMessageAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View view) {}
}
