/*
 * Each run sends currentPage in arg1 to uiHandler so the pager moves, then advances currentPage
 * and wraps it to 0 at tempList's size. With 3 banners the pages go 0, 1, 2, 0.
 */
package com.qualarel.didi.business.goodscenter;

import android.os.Message;

import java.util.TimerTask;

/**
 * 启动自动滑动时的显示
 */
class AutoScrollTask extends TimerTask {
    final GoodsDetails details;

    AutoScrollTask(GoodsDetails details) {
        this.details = details;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.arg1 = this.details.currentPage;
        this.details.uiHandler.sendMessage(message);
        this.details.currentPage++;
        if (this.details.currentPage >= this.details.tempList.size()) {
            this.details.currentPage = 0;
        }
    }
}
