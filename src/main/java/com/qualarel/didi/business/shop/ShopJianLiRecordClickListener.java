/*
 * Opens the ShopJianLiRecond screen from ShopJianLi with an explicit intent that carries no
 * extras.
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;
import android.view.View;

class ShopJianLiRecordClickListener implements View.OnClickListener {
    final ShopJianLi activity;

    ShopJianLiRecordClickListener(ShopJianLi activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ShopJianLiRecond.class));
    }
}
