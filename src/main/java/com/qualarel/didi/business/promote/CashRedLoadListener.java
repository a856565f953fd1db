/*
 * Receives the red-packet detail response and posts a CashRedInfoUpdateTask through runOnUiThread,
 * so the view updates run on the UI thread whatever thread delivers the result.
 */
package com.qualarel.didi.business.promote;

import android.view.View;

import com.qualarel.didi.business.common.net.ResponseListener;

class CashRedLoadListener implements ResponseListener {
    final CashRedInfo activity;
    private final View rootView;

    CashRedLoadListener(CashRedInfo activity, View view) {
        this.activity = activity;
        rootView = view;
    }

    @Override
    public void onResult(Response result) {
        activity.runOnUiThread(new CashRedInfoUpdateTask(this, result, rootView));
    }
}
