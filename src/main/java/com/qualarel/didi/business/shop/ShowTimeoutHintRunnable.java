/*
 * Posted to the UI thread when a list request reports TIMEOUT. It makes the fragment's anchor view
 * visible and shows a short toast using the shop_main_getnet_timeout_hint string.
 */
package com.qualarel.didi.business.shop;

import android.view.View;
import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.TipsToast;

class ShowTimeoutHintRunnable implements Runnable {

    private final ShopServiceRequestCallback callback;
    
     ShowTimeoutHintRunnable(ShopServiceRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.anchorView.setVisibility(View.VISIBLE);
        // The anchor view is shown either way, but the toast is skipped once the fragment is
        // detached, because getResources needs an attached fragment.
        if (callback.fragment.isAdded()) {
            TipsToast.show(
                    callback.fragment.activity,
                    callback.fragment.getResources().getString(R.string.shop_main_getnet_timeout_hint),
                    Toast.LENGTH_SHORT);
        }
    }

}
