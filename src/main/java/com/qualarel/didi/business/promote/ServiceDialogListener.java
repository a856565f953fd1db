/*
 * Handles the service reminder dialog for PromoteChooseType. Cancelling does nothing, and
 * confirming opens ShopMainServiceItemActivity with the manager service name, taken from a string
 * resource, under the "service" extra.
 */
package com.qualarel.didi.business.promote;

import android.content.Intent;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.shop.ShopMainServiceItemActivity;
import com.qualarel.didi.business.view.RemindDialog;

class ServiceDialogListener implements RemindDialog.RemindListener {
    final PromoteChooseType activity;

    ServiceDialogListener(PromoteChooseType activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onSure() {
        Intent intent = new Intent(activity, ShopMainServiceItemActivity.class);
        intent.putExtra("service", activity.getResources().getString(R.string.shop_main_mananger_service));
        activity.startActivity(intent);
    }
}
