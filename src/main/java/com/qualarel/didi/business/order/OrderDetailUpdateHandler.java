/*
 * Handler that copies the fields of info.orderBean into the order detail views whenever any
 * message arrives. The message itself is ignored, so every message causes a full refresh. It fills
 * text views and three ratings, and loads the icon into both the user and client image views. It
 * sets the voice player's path when a voice value exists, then reloads the voice drawables and
 * finally calls info.initMap. Because it touches views, it has to be bound to the UI thread's
 * looper.
 */
package com.qualarel.didi.business.order;

import android.os.Handler;
import android.os.Message;

import com.qualarel.didi.business.cache.AsyncImageLoader;
import com.qualarel.didi.business.util.VoiceFileCache;

class OrderDetailUpdateHandler extends Handler {
    final OrderDidiIntentInfo info;

    OrderDetailUpdateHandler(OrderDidiIntentInfo info) {
        this.info = info;
    }

    @Override
    public void handleMessage(Message msg) {
        info.serviceNameText.setText(info.orderBean.getServiceName());

        // Service code "1" and "3" each pick a fixed label, and any other value gets the third.
        // equals is called on the literal, so a null code falls to the last branch.
        if ("1".equals(info.orderBean.getServiceCode())) {
            info.sendTypeText.setText("群发下单");
        } else if ("3".equals(info.orderBean.getServiceCode())) {
            info.sendTypeText.setText("微信下单");
        } else {
            info.sendTypeText.setText("单独下单");
        }
        info.intentStatusText.setText(info.getStatusText(OrderStatus.fromValue(info.orderBean.getStatus())));
        info.numText.setText(info.orderBean.getOrderNumber());
        info.orderTimeText.setText(info.orderBean.getReleaseTime());
        info.userNameText.setText(info.orderBean.getMemberId());
        info.orderNewsText.setText(info.orderBean.getServiceInfo());
        // An icon value that is null or "0" leaves the image view as it was; otherwise the shared
        // AsyncImageLoader instance is asked to display the URL.
        if ((info.orderBean.getIconUrl() != null) && !"0".equals(info.orderBean.getIconUrl())) {
            info.imageLoader = AsyncImageLoader.getInstance();
            info.imageLoader.display(info.orderBean.getIconUrl(), info.userIcon);
        }
        if ((info.orderBean.getIconUrl() != null) && !"0".equals(info.orderBean.getIconUrl())) {
            info.imageLoader = AsyncImageLoader.getInstance();
            info.imageLoader.display(info.orderBean.getIconUrl(), info.clientIcon);
        }
        info.clientName.setText(info.orderBean.getMemberId());
        info.clientComment.setText(info.orderBean.getPayText());
        info.commentTimeText.setText(info.orderBean.getStartPlace());
        info.honestyRating.setRating(info.orderBean.getPrice());
        info.qualityRating.setRating(info.orderBean.getDiscount());
        info.attitudeRating.setRating(info.orderBean.getTotalPrice());
        info.userCommentText.setText(info.orderBean.getContactPhone());
        info.userCommentTimeText.setText(info.orderBean.getEndPlace());
        info.confirmTimeText.setText(info.orderBean.getCheckTime());
        info.completeTimeText.setText(info.orderBean.getServiceDesc());

        // The bean's orderStatus holds the voice key. A null or empty key skips setting a path;
        // otherwise VoiceFileCache maps the key to a local file whose absolute path the player
        // uses.
        if (info.orderBean.getOrderStatus() != null && !"".equals(info.orderBean.getOrderStatus())) {
            info.soundPlayView.setVoicePath(VoiceFileCache.getCacheFile(info, info.orderBean.getOrderStatus()).getAbsolutePath());
        }
        // Drawables are rebuilt before they are handed to the player, so the player gets the
        // current set.
        info.loadVoiceDrawables();
        info.soundPlayView.setSoundDrawables(info.voiceDrawables);

        info.initMap();


    }
}
