/*
 * Click handler that closes the ShopAccoutActivity it holds by calling finish, whichever view was
 * tapped.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class AccountFinishListener implements View.OnClickListener {
    final ShopAccoutActivity activity;

    AccountFinishListener(ShopAccoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
