/*
 * Updates the picture counter from a message whose arg1 is the zero-based page index: with arg1 1
 * and three paths it stores and shows "2/3".
 */
package com.qualarel.didi.business.shop;

import android.os.Handler;
import android.os.Message;

class PageIndicatorHandler extends Handler {
    final ShopAddServerPicActivity activity;

    PageIndicatorHandler(ShopAddServerPicActivity shopAddServerPicActivity) {
        super();
        activity = shopAddServerPicActivity;
    }

    @Override
    public void handleMessage(Message message) {
        activity.positionText = (message.arg1 + 1) + "/" + activity.picPaths.size();
        activity.indexText.setText(activity.positionText);
    }
}
