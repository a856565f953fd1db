/*
 * Runs on the UI thread after a timeout. It shows the network-error text as a long toast through
 * the application context, then refreshes the center's adapter.
 */
package com.qualarel.didi.business.goodscenter;

import android.widget.Toast;

import com.qualarel.didi.business.notice.NetworkMessages;
import com.qualarel.didi.business.notice.TipsToast;

class NoticeWithContextTask implements Runnable {

    final GoodsListCallback owner;

    NoticeWithContextTask(GoodsListCallback callback) {
        this.owner = callback;
    }

    public void run() {

        TipsToast.show(this.owner.center.getApplicationContext(), NetworkMessages.networkErrorText(), Toast.LENGTH_LONG);
        this.owner.center.refreshAdapter();
    }
}
