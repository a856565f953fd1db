/*
 * Resends a failed outgoing message. It finds the first adapter message with the given id, resends
 * text directly or restarts an upload for audio or pictures, and marks it SENDING. It then hides
 * the view passed in.
 */
package com.qualarel.didi.business.chat;

import android.view.View;

import com.qualarel.didi.business.msg.MsgXmppBean;

import java.util.List;

import org.jivesoftware.smack.XMPPException;

/**
 * 重新发送消息事件
 *
 */
class ResendMessageClickListener implements View.OnClickListener {

    private final String msgId;
    private final View view;
    final ChatMessageAdapter adapter;

    ResendMessageClickListener(ChatMessageAdapter adapter,String msgId, View view) {
        this.adapter = adapter;
        this.msgId = msgId;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // 重新发送消息

        for (MsgXmppBean message : (List<MsgXmppBean>) adapter.messages) {
            if (message.getMsgid()!=null && message.getMsgid().equals(msgId)) {
                if (message.getContentType() == MsgXmppBean.CONTENT_TYPE_TEXT_SEND) { // 文本消息直接重新发送
                    try {
                        adapter.chatActivity.sendRawMessage("text", message.getContent(), msgId);
                    } catch (XMPPException e) {
                        e.printStackTrace();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                } else if (message.getContentType() == MsgXmppBean.CONTENT_TYPE_AUDIO_SEND) {
                    ChatMessageAdapter.MediaUploadTask task = adapter.new MediaUploadTask(null);
                    // The task is stored under the message id before execute runs; the first
                    // argument is the MIME type followed by CRLF CRLF.
                    adapter.uploadTasks.put(msgId, task);
                    task.execute("audio/amr\r\n\r\n",
                            message.getContent(),
                            msgId);

                } else if (message.getContentType() == MsgXmppBean.CONTENT_TYPE_PICTURE_SEND) {
                    ChatMessageAdapter.MediaUploadTask task = adapter.new MediaUploadTask(null);
                    adapter.uploadTasks.put(msgId, task);
                    task.execute("image/jpeg\r\n\r\n",
                            message.getContent(),
                            msgId);
                }
                // Status becomes SENDING for every matched message, even when the text send threw
                // and was only printed.
                adapter.updateMessageStatus(msgId, MsgXmppBean.SENDING);
                break;
            }
        }
        // Hidden even when no message matched the id.
        view.setVisibility(View.GONE);
    }

}
