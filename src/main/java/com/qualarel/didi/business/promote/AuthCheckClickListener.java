/*
 * On click, asks ShopAuthChecker to confirm that the shop holds the service voucher authorization,
 * named by two string resources. When the shop is authorized, ServiceAuthCallback calls the
 * activity's checkAuth.
 */
package com.qualarel.didi.business.promote;

import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.util.ShopAuthChecker;

class AuthCheckClickListener implements View.OnClickListener {
    final PromoteChooseType activity;

    AuthCheckClickListener(PromoteChooseType activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String name = activity.getResources().getString(R.string.shop_main_auth_no_service_title);
        String key = activity.getResources().getString(R.string.shop_main_authed_fuwu_voucher);
        ShopAuthChecker checker = new ShopAuthChecker();
        checker.checkShopAuth(activity, new ServiceAuthCallback(this), name, key);
    }
}
