/*
 * Shows the server's info text as a load-failure notice; the text is captured at construction
 * because run happens later on the UI thread.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.notice.LoadingToast;

class ShopServiceComboLoadFailedTask implements Runnable {
    final ShopServiceComboTypeCallback owner;

    private final String info;

    ShopServiceComboLoadFailedTask(ShopServiceComboTypeCallback owner, String info) {
            this.owner = owner;
            this.info = info;
        }

        @Override public void run() {
            owner.activity.showNotice(info, LoadingToast.LoadState.LOAD_FAILURE);
        }
    }
