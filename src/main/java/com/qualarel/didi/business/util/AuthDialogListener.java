/*
 * Handles the two buttons of a RemindDialog: confirming opens the servicer certification screen
 * and cancelling does nothing. ShopAuthChecker attaches it when the user's auth status is "0" or
 * "3".
 */
package com.qualarel.didi.business.util;

import android.content.Context;
import android.content.Intent;

import com.qualarel.didi.business.shop.ShopServicerManageCertificationActivity;
import com.qualarel.didi.business.view.RemindDialog;

class AuthDialogListener implements RemindDialog.RemindListener {
    private final Context context;

    AuthDialogListener(ShopAuthChecker checker, Context context) {
        this.context = context;
    }

    @Override
    public void onSure() {
        Intent shop_certification_servicer = new Intent(context,
                ShopServicerManageCertificationActivity.class);
        // The screen is always opened with user_type set to the string "1".
        shop_certification_servicer.putExtra("user_type", "1");
        context.startActivity(shop_certification_servicer);
    }

    @Override
    public void onCancel() {
    }
}
