/*
 * Click listener on the main shop screen that opens the ShopJianLi activity with a plain explicit
 * intent that carries no extras.
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;
import android.view.View;

class ShopMainJianLiClickListener implements View.OnClickListener {
    final ShopMainActivity activity;

    ShopMainJianLiClickListener(ShopMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(this.activity, ShopJianLi.class);
        this.activity.startActivity(i);
    }
}
