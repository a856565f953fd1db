/*
 * Click handler for the shop account screen whose onSafeClick opens the activity's withdraw
 * dialog, always passing the fixed argument "1".
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.common.DebouncedClickListener;

class ShopAccountClickListener extends DebouncedClickListener {
    final ShopAccoutActivity activity;

    ShopAccountClickListener(ShopAccoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        this.activity.showWithdrawDialog("1");
    }
}
