/*
 * Updates the viewer's page counter from messages: arg1 is shown over the number of views in pics,
 * so arg1 3 with five views reads "3/5".
 */
package com.qualarel.didi.business.shop;

import android.os.Handler;
import android.os.Message;

class ShopServerPicHandler extends Handler {

    final ShopServerItemDetailPic picActivity;

    ShopServerPicHandler(ShopServerItemDetailPic picActivity) {
        this.picActivity = picActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        picActivity.pageIndicator.setText(String.valueOf(msg.arg1) + "/" + String.valueOf(picActivity.pics.size()));
    }
}
