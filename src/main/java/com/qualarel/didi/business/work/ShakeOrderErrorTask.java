/*
 * Runnable that shows the reply's info field as a short failure LoadingToast, then calls
 * resetShake. Appending "" means a null info is shown as the text null rather than passing a null
 * message.
 */
package com.qualarel.didi.business.work;

import android.widget.Toast;

import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.util.SafeJsonReader;

class ShakeOrderErrorTask implements Runnable {

    final BusinessShakeOrderActivity activity;
    private final SafeJsonReader jsonHelper;

    ShakeOrderErrorTask(BusinessShakeOrderActivity activity, SafeJsonReader reader) {
        this.activity = activity;
        this.jsonHelper = reader;
    }

    @Override
    public void run() {
        LoadingToast
                .showLoadingToast(activity, (jsonHelper
                        .getString("info") + ""), Toast.LENGTH_SHORT,
                        LoadingToast.LoadState.LOAD_FAILURE);
        activity.resetShake();
    }
}
