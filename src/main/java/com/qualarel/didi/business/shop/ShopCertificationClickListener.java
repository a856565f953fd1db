/*
 * Opens ShopServicerManageCertificationActivity from the shop info screen. It passes "user_type"
 * as the String "1", not as an integer extra.
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;
import android.view.View;

class ShopCertificationClickListener implements View.OnClickListener {
    final ShopInfoActivity activity;

    ShopCertificationClickListener(ShopInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, ShopServicerManageCertificationActivity.class);
        intent.putExtra("user_type","1");
        this.activity.startActivity(intent);
    }
}
