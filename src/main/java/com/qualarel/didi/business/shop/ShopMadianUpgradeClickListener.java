/*
 * Handles the upgrade tap on the grade screen. When clientPackageInfo is set, it starts a separate
 * client app's Welcome activity as a launcher main intent by explicit component name. When it is
 * null, it prepares a version check instead.
 */
package com.qualarel.didi.business.shop;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;

class ShopMadianUpgradeClickListener implements View.OnClickListener {
    final ShopMadianActivity activity;

    ShopMadianUpgradeClickListener(ShopMadianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.clientPackageInfo == null) {
            this.activity.request = new MerchantRequest(new ShopMadianUpgradeCallback(this));
            // ShopMadianUpgradeRunnable sets isLoggedIn to true once a download starts, so a
            // repeat tap only shows the in-progress toast and sends no new check.
            if (BusinessApplication.getInstance().isLoggedIn()) {
                this.activity.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.newest_version_download_ing));
                return;
            }
            this.activity.request.checkVersion("0");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.setComponent(new ComponentName("com.qualarel.didi.client", "com.qualarel.didi.client.tabhome.Welcome"));
        this.activity.startActivity(intent);
    }
}
