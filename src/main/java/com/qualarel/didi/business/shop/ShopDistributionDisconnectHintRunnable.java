/*
 * UI-thread step for a failed list load. It makes the fragment's tab container visible again and,
 * only while the fragment is attached, toasts the network-timeout hint.
 */
package com.qualarel.didi.business.shop;

import android.view.View;
import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.TipsToast;

class ShopDistributionDisconnectHintRunnable implements Runnable {

    final ListLoadCallback callback;

    ShopDistributionDisconnectHintRunnable(ListLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.tabContainer.setVisibility(View.VISIBLE);
        // getResources needs an attached fragment, so a detached fragment gets no toast.
        if (callback.fragment.isAdded()) {
            TipsToast.show(callback.fragment.shopActivity, callback.fragment.getResources().getString(R.string.shop_main_getnet_timeout_hint), Toast.LENGTH_SHORT);
        }
    }
}
