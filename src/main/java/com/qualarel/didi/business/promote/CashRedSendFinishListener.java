/*
 * Click handler that closes the CashRedSend screen by finishing the activity passed to it.
 */
package com.qualarel.didi.business.promote;

import android.view.View;

/**
 * 关闭
 */
class CashRedSendFinishListener implements View.OnClickListener {
    final CashRedSend activity;

    CashRedSendFinishListener(CashRedSend activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
