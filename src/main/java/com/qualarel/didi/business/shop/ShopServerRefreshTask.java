/*
 * Makes the item detail layout visible and shows a short toast with a fixed string resource; it
 * touches views, so it has to run on the UI thread.
 */
package com.qualarel.didi.business.shop;

import android.view.View;
import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.TipsToast;

class ShopServerRefreshTask implements Runnable {
        final ShopServerItemDetailActivity activity;

        ShopServerRefreshTask(ShopServerItemDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.itemDetailLayout.setVisibility(View.VISIBLE);
            TipsToast.show(activity.getApplicationContext(),
                activity.getResources().getString(R.string.shop_main_mydistribution_detail_toast2),
                Toast.LENGTH_SHORT);
        }
    }
