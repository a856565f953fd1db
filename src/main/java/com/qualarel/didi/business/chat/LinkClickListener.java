/*
 * Opens the image viewer for the stored string when a picture row is tapped, ignoring a null or
 * empty string.
 */
package com.qualarel.didi.business.chat;

import android.view.View;

// 链接点击,显示图片
class LinkClickListener implements View.OnClickListener {

    private final String text;
    final ChatMessageAdapter.MediaDownloadTask holder;

    LinkClickListener(ChatMessageAdapter.MediaDownloadTask holder, String msgId) {
        this.holder = holder;
        this.text = msgId;
    }

    @Override
    public void onClick(View v) {
        if (text != null && !"".equals(text)) {
            // Reaches the adapter through the download task this listener was created with.
            holder.adapter.showImage(text);
        }
    }

}
