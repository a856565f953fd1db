/*
 * Receives a list response and runs VoucherListResultRunnable on the UI thread with the view given
 * at request time; a detached fragment drops the response.
 */
package com.qualarel.didi.business.promote;

import android.view.View;

import com.qualarel.didi.business.common.net.ResponseListener;

class VoucherListCallback implements ResponseListener {
    private final View view;
    final PromoteRecordFragment fragment;

    VoucherListCallback(PromoteRecordFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onResult(ResponseListener.Response response) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new VoucherListResultRunnable(this, response, view));
        }
    }
}
