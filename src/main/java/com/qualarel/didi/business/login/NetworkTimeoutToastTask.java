/*
 * Shows a short failure-state loading toast with the network_time_out string on the selection
 * screen held by the callback. SelectTypeCallback posts it through runOnUiThread for a TIMEOUT
 * result.
 */
package com.qualarel.didi.business.login;

import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.ResourceUtil;
import com.qualarel.didi.business.notice.LoadingToast;

class NetworkTimeoutToastTask implements Runnable {
    final SelectTypeCallback outer;

    NetworkTimeoutToastTask(SelectTypeCallback callback) {
        this.outer = callback;
    }

    @Override
    public void run() {
        LoadingToast.showLoadingToast(this.outer.selectType, ResourceUtil.getString(R.string.network_time_out), Toast.LENGTH_SHORT, LoadingToast.LoadState.LOAD_FAILURE);
    }
}
