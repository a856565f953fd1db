/*
 * Shows a failure loading toast with the work_main_shake_ig_fail string on the shake activity,
 * reached through the callback's click listener. The error text from the callback is not shown.
 */
package com.qualarel.didi.business.work;

import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.LoadingToast;

class ShakeFailToastRunnable implements Runnable {
    final ShakeOrderCallback callback;

    ShakeFailToastRunnable(ShakeOrderCallback callback){
            this.callback = callback;

    }
    @Override
    public void run() {
        LoadingToast.showLoadingToast(callback.clickListener.activity, "" + callback.clickListener.activity.getResources().getString(R.string.work_main_shake_ig_fail), Toast.LENGTH_SHORT, LoadingToast.LoadState.LOAD_FAILURE);
    }

}
