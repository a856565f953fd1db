package com.qualarel.didi.business.work;

import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.LoadingToast;

class ShakeFailToastRunnable implements Runnable {
    final ShakeOrderCallback parent;

    ShakeFailToastRunnable(ShakeOrderCallback parent){
            this.parent = parent;

    }
    @Override
    public void run() {
        // Uses the fixed failure string; the server's error text is dropped.
        LoadingToast.showLoadingToast(parent.parent.activity, "" + parent.parent.activity.getResources().getString(R.string.work_main_shake_ig_fail), Toast.LENGTH_SHORT, LoadingToast.LoadState.LOAD_FAILURE);
    }

}
