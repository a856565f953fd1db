/*
 * Receives the voucher detail response and posts a VoucherInfoUpdateTask, with the stored root
 * view, through runOnUiThread, so all view updates happen on the UI thread.
 */
package com.qualarel.didi.business.promote;

import android.view.View;

import com.qualarel.didi.business.common.net.ResponseListener;

class VoucherLoadListener implements ResponseListener {
    final SendVoucherInfo activity;
    private final View rootView;

    VoucherLoadListener(SendVoucherInfo activity, View view) {
        this.activity = activity;
        this.rootView = view;
    }

    @Override
    public void onResult(Response result) {
        activity.runOnUiThread(new VoucherInfoUpdateTask(this, result, rootView));
    }
}
