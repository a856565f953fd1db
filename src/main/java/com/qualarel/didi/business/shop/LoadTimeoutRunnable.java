/*
 * Runs on the UI thread after ShopListResponseHandler sees a TIMEOUT code. It shows the tab layout
 * again, and shows the timeout hint toast only while the fragment is still added, because its
 * resources are read.
 */
package com.qualarel.didi.business.shop;

import android.view.View;
import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.TipsToast;

class LoadTimeoutRunnable implements Runnable {
    final ShopListResponseHandler outer;

    LoadTimeoutRunnable(ShopListResponseHandler outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.fragment.tabLayout.setVisibility(View.VISIBLE);
        if (outer.fragment.isAdded()) {
            TipsToast.show(outer.fragment.activity, outer.fragment.getResources().getString(R.string.shop_main_getnet_timeout_hint), Toast.LENGTH_SHORT);
        }
    }
}
