/*
 * Creates a loading dialog with the network-requesting text, stores it in the CashRedPay
 * activity's loadingDialog field, and shows it.
 */
package com.qualarel.didi.business.promote;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.LoadingDialog;

class ShowLoadingTask implements Runnable {

    final CashRedPay activity;

    ShowLoadingTask(CashRedPay activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingDialog = new LoadingDialog(activity, activity.getString(R.string.network_requesting));
        activity.loadingDialog.show();
    }
}
