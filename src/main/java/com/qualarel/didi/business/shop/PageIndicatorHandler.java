package com.qualarel.didi.business.shop;

import android.os.Handler;
import android.os.Message;

/**
 * Refreshes the page label. arg1 is the zero-based page index, so arg1 0 with 3 pictures shows
 * "1/3".
 */
class PageIndicatorHandler extends Handler {
    final ShopAddServerPicActivity activity;

    PageIndicatorHandler(ShopAddServerPicActivity shopAddServerPicActivity) {
        super();
        activity = shopAddServerPicActivity;
    }

    @Override
    public void handleMessage(Message message) {
        activity.positionText = (new StringBuilder(String.valueOf(String.valueOf(message.arg1 + 1)))).append("/").append(String.valueOf(activity.picPaths.size())).toString();
        activity.indexText.setText(activity.positionText);
    }
}
