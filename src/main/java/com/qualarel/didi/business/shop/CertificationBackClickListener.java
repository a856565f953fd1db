/*
 * Click listener for the back button that logs the press and finishes the owning certification
 * activity, which returns the user to the screen below it.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

/**
 * 返回按钮监听
 * **/
class CertificationBackClickListener implements View.OnClickListener {
    final ShopServicerManageCertificationActivity activity;

    CertificationBackClickListener(ShopServicerManageCertificationActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.logMessage("back is clicked");
        activity.finish();
    }
}
