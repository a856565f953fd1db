/*
 * Shows the fixed network-timeout string as a load-failure notice when the type request times out.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.LoadingToast;

class ShopServiceComboTimeoutTask implements Runnable {
    final ShopServiceComboTypeCallback owner;

    ShopServiceComboTimeoutTask(ShopServiceComboTypeCallback owner) {
            this.owner = owner;
        }

        @Override public void run() {
            owner.activity.showNotice(owner.activity.getResources().getString(R.string.shop_main_getnet_timeout_hint),
                    LoadingToast.LoadState.LOAD_FAILURE);
        }
    }
