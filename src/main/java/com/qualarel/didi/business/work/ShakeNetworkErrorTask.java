/*
 * Runnable that shows the network_error string as a short failure LoadingToast and then calls
 * resetShake. It shares the resetShake ending with the other shake tasks, so every outcome returns
 * the screen to the same state.
 */
package com.qualarel.didi.business.work;

import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.LoadingToast;

class ShakeNetworkErrorTask implements Runnable {

    final BusinessShakeOrderActivity activity;

    ShakeNetworkErrorTask(BusinessShakeOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LoadingToast
                .showLoadingToast(activity, (activity
                        .getResources().getString(R.string.network_error) + ""), Toast.LENGTH_SHORT,
                        LoadingToast.LoadState.LOAD_FAILURE);
        activity.resetShake();
    }
}
