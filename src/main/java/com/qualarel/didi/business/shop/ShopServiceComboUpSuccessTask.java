/*
 * Finishes the add screen after a submit reply whose status is 1. It dismisses the loading dialog
 * and shows the server's "info" text. It then sends three broadcasts by action name and returns
 * RESULT_OK with the pay type and combo type as extras before finishing. Any other status does
 * nothing here, so the dialog stays shown.
 */
package com.qualarel.didi.business.shop;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.notice.TipsToast;
import com.qualarel.didi.business.util.SafeJsonReader;

class ShopServiceComboUpSuccessTask implements Runnable {
    final ShopServiceComboUpResultCallback host;
    private final SafeJsonReader params;
    ShopServiceComboUpSuccessTask(ShopServiceComboUpResultCallback callback, SafeJsonReader reader) {
        this.host = callback;
        this.params = reader;
    }

    @Override
    public void run() {
        if (this.params.getInt("status") == 1) {
            host.activity.loadingDialog.dismiss();
            TipsToast.show(host.activity.getApplicationContext(), this.params.getString("info"), Toast.LENGTH_SHORT);
            Intent onShelfIntent = new Intent();
            // An Intent carries one action, so each name needs its own Intent. Receivers
            // registered for any of these names are notified.
            onShelfIntent.setAction("ShopServiceOnFragmentTab_BRCOAST");
            host.activity.sendBroadcast(onShelfIntent);
            Intent offShelfIntent = new Intent();
            offShelfIntent.setAction("ShopServiceOffFragmentTab_BRCOAST");
            host.activity.sendBroadcast(offShelfIntent);
            Intent addIntent = new Intent();
            addIntent.setAction("ShopServiceADD_BRCOAST");
            host.activity.sendBroadcast(addIntent);
            Intent i = new Intent();
            // The keys "Support_pay" and "combo_type" must match what the caller reads from the
            // result Intent.
            i.putExtra("Support_pay", host.activity.supportPayType);
            i.putExtra("combo_type", host.activity.comboType);
            Logger.debug("ShopServiceComboUpAddActivity", "supportPayType" + host.activity.supportPayType);
            host.activity.setResult(Activity.RESULT_OK,i);
            host.activity.finish();
        }
    }
}
