/*
 * On click, starts ShopServicerManageCertificationActivity from the fragment's activity and passes
 * user_type "1" as a string extra for the new screen.
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;
import android.view.View;

class CertificationClickListener implements View.OnClickListener {
    final ShopMyDistributionFragment fragment;

    CertificationClickListener(ShopMyDistributionFragment shopMyDistributionFragment) {
        this.fragment = shopMyDistributionFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.activity, ShopServicerManageCertificationActivity.class);
        intent.putExtra("user_type", "1");
        fragment.startActivity(intent);
    }
}
