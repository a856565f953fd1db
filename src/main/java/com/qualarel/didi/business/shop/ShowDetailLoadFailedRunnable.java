/*
 * Shows a short toast with the detail screen's load-failed string, wrapped in a Runnable so the
 * toast can be posted to the UI thread.
 */
package com.qualarel.didi.business.shop;

import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.TipsToast;

class ShowDetailLoadFailedRunnable implements Runnable {
    final ShopCarObjectDetailActivity activity;
    ShowDetailLoadFailedRunnable(ShopCarObjectDetailActivity shopCarObjectDetailActivity) {
        super();
        activity = shopCarObjectDetailActivity;
    }

    @Override
    public void run() {
	TipsToast.show(activity.getApplicationContext(), activity.getResources().getString(R.string.shop_main_mydistribution_detail_toast1), Toast.LENGTH_SHORT);
    }
}
