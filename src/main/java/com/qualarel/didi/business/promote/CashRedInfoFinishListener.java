/*
 * Closes the CashRedInfo screen it was given by finishing that activity whenever the bound view is
 * clicked.
 */
package com.qualarel.didi.business.promote;

import android.view.View;

/**
 * 关闭
 */
class CashRedInfoFinishListener implements View.OnClickListener {
    final CashRedInfo activity;

    CashRedInfoFinishListener(CashRedInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
