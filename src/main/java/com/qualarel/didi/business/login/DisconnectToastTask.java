/*
 * Shows a short failure-state loading toast with the network_time_out string on the selection
 * screen held by the callback. SelectTypeCallback posts it with runOnUiThread for a DISCONNECT
 * result, so the toast is created on the UI thread.
 */
package com.qualarel.didi.business.login;

import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.ResourceUtil;
import com.qualarel.didi.business.notice.LoadingToast;

class DisconnectToastTask implements Runnable {
    final SelectTypeCallback outer;

    DisconnectToastTask(SelectTypeCallback callback) {
        this.outer = callback;
    }

    @Override
    public void run() {
        LoadingToast.showLoadingToast(this.outer.selectType, ResourceUtil.getString(R.string.network_time_out), Toast.LENGTH_SHORT, LoadingToast.LoadState.LOAD_FAILURE);
    }
}
