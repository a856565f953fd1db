package com.qualarel.didi.business.shop;

import android.view.View;
import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.TipsToast;

class ShopDistributionDisconnectHintRunnable implements Runnable {

    final ListLoadCallback fragment;

    ShopDistributionDisconnectHintRunnable(ListLoadCallback fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The tab container is shown again even when the request timed out.
        fragment.fragment.tabContainer.setVisibility(View.VISIBLE);
        // getResources() throws on a detached fragment, so the toast is shown only while the
        // fragment is attached.
        if (fragment.fragment.isAdded()) {
            TipsToast.show(fragment.fragment.shopActivity, fragment.fragment.getResources().getString(R.string.shop_main_getnet_timeout_hint), Toast.LENGTH_SHORT);
        }
    }
}
