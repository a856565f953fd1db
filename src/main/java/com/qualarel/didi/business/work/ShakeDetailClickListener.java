/*
 * Stops the popup's voice and hands off to ShakeDetailOpenRunnable; a click already runs on the UI
 * thread, so runOnUiThread executes it at once.
 */
package com.qualarel.didi.business.work;

import android.view.View;
import android.view.View.OnClickListener;

class ShakeDetailClickListener implements OnClickListener {
    final BusinessShakeOrderActivity activity;

    ShakeDetailClickListener(BusinessShakeOrderActivity activity){
        this.activity = activity;

    }
    @Override
    public void onClick(View v) {
        activity.shakeOrderView.stopVoice();
        activity.runOnUiThread(new ShakeDetailOpenRunnable(this));
    }

}
