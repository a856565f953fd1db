/*
 * Background thread that runs the activity's loadData and then signals updateHandler with message
 * 1 on success, or an empty message 0 on any exception, so the handler's loading-dialog dismissal
 * runs in either case.
 */
package com.qualarel.didi.business.shop;

import android.os.Message;

class DataLoadThread extends Thread {
    final ShopCarObjectSelectType activity;

    DataLoadThread(ShopCarObjectSelectType activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.loadData();
            Message msg = activity.updateHandler.obtainMessage();
            msg.what = 1;
            activity.updateHandler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            activity.updateHandler.sendEmptyMessage(0);
        }
    }
}
