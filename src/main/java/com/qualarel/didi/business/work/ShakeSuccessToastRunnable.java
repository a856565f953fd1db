/*
 * After a successful deleteDemand, shows a success loading toast with work_main_shake_ig_succeed.
 * It then asks the static demand controller to refresh its list with "12", and skips that step
 * when the controller is null.
 */
package com.qualarel.didi.business.work;

import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.order.Order;

class ShakeSuccessToastRunnable implements Runnable {
    final ShakeOrderCallback callback;

    ShakeSuccessToastRunnable(ShakeOrderCallback callback){
            this.callback = callback;

    }
    @Override
    public void run() {
        LoadingToast.showLoadingToast(callback.clickListener.activity, "" + callback.clickListener.activity.getResources().getString(R.string.work_main_shake_ig_succeed), Toast.LENGTH_SHORT, LoadingToast.LoadState.LOAD_SUCCESS);

        if(Order.demandController != null) {
            Order.demandController.refreshList("12");
        }
    }

}
