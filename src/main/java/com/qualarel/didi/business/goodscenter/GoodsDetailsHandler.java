/*
 * Handles the messages AutoScrollTask sends and moves GoodsDetails.picPager to the page index
 * carried in arg1.
 */
package com.qualarel.didi.business.goodscenter;

import android.os.Handler;
import android.os.Message;

/**
 * 按消息中的页码切换图片
 */
class GoodsDetailsHandler extends Handler {
    final GoodsDetails details;

    GoodsDetailsHandler(GoodsDetails details) {
        this.details = details;
    }

    @Override
    public void handleMessage(Message msg) {
        details.picPager.setCurrentItem(msg.arg1);
    }
}
