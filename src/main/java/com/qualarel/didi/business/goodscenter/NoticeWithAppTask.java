/*
 * Runs on the UI thread after a disconnect. It shows the network-error text as a long toast
 * through the Application object, then refreshes the center's adapter.
 */
package com.qualarel.didi.business.goodscenter;

import android.widget.Toast;

import com.qualarel.didi.business.notice.NetworkMessages;
import com.qualarel.didi.business.notice.TipsToast;

class NoticeWithAppTask implements Runnable {

    final GoodsListCallback owner;

    NoticeWithAppTask(GoodsListCallback callback) {
        this.owner = callback;
    }

    public void run() {

        TipsToast.show(this.owner.center.getApplication(), NetworkMessages.networkErrorText(), Toast.LENGTH_LONG);
        this.owner.center.refreshAdapter();
    }
}
