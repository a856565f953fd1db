/*
 * Toggles playback of one voice message in the chat list and records it as played. A click first
 * drops the message from the adapter's batch list if it is already marked played. It then either
 * stops the adapter's shared player, when this same row is playing, or does the full start path.
 * That path stops any current playback, marks the message played in MsgCenterManager and on the
 * list item, and hides the row's red dot. Finally it starts the player on this row's string, with
 * the row's CycleLoading view handed to the player listener.
 */
package com.qualarel.didi.business.chat;

import android.view.View;
import android.widget.ImageView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.msg.MsgCenterManager;
import com.qualarel.didi.business.msg.MsgXmppBean;
import com.qualarel.didi.business.view.CycleLoading;

// 用户消息点击事件
class AudioPlayClickListener implements View.OnClickListener {

    private final int position;
    private final MsgXmppBean message;
    final ChatMessageAdapter adapter;
    private final String audioUrl;

    AudioPlayClickListener(ChatMessageAdapter adapter,int position, MsgXmppBean message, String msgId) {
        this.adapter = adapter;
        this.position = position;
        this.message = message;
        this.audioUrl = msgId;
    }

    @Override
    public void onClick(View v) {
        // The item is read from the adapter by position at click time rather than taken from the
        // message captured at construction.
        MsgXmppBean audioMessage = (MsgXmppBean) adapter.getItem(position);
        if (adapter.voiceMessages != null && !adapter.voiceMessages.isEmpty()) {
            int index = adapter.voiceMessages.indexOf(audioMessage);
            if (index != -1) {//如果存在批量播放的集合中
                if ("1".equals(audioMessage.getIsPlayAudio())) {//已播放
                    adapter.voiceMessages.remove(index); //从集合中移除
                }
            }
        }
        // A second tap on the row that is already playing only stops it.
        if (adapter.mediaPlayHelper.isPlaying()
                && adapter.playingPosition == position) {
            adapter.mediaPlayHelper.stop();
        } else {

            adapter.playingPosition = position;
            adapter.mediaPlayHelper.stop();
            MsgCenterManager.getInstance().markAudioPlayed(message.getMsgid());
            audioMessage.setIsPlayAudio("1");//播放標記
            if ("1".equals(message.getIsPlayAudio())) {//已播放
                ImageView establishIconPoint = (ImageView) v.findViewById(R.id.image_chatactivity_item_msg_redPoint);
                establishIconPoint.setVisibility(View.GONE);//红点隐藏
            }
            CycleLoading play_frame = (CycleLoading) v.findViewById(R.id.iv_chatactivity_msg_sound_play);
           //开始播放
            adapter.mediaPlayHelper.addMediaPlayerListener(adapter.mediaPlayerListener,play_frame);
            adapter.mediaPlayHelper.start(audioUrl);
        }
    }
}
