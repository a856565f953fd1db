/*
 * On long press shows the save-picture popup, passing the download task's downloaded flag and file
 * length as they stand at that moment, and consumes the event.
 */
package com.qualarel.didi.business.chat;

import android.view.View;

// 链接长按
class LinkLongClickListener implements View.OnLongClickListener {

    private final String text;
    final ChatMessageAdapter.MediaDownloadTask holder;

    LinkLongClickListener(ChatMessageAdapter.MediaDownloadTask holder, String msgId) {
        this.holder = holder;
        this.text = msgId;
    }

    @Override
    public boolean onLongClick(View v) {
        holder.adapter.showSavePicturePopup(holder.downloaded, holder.fileLength, v, text);
        return true;
    }
}
