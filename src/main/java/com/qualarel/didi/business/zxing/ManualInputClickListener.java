/*
 * Switches from camera scanning to manual code entry, passing along the scan-all flag and order id
 * read from the capture activity.
 */
package com.qualarel.didi.business.zxing;

import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.order.OrderManualInput;

class ManualInputClickListener implements android.view.View.OnClickListener {

    ManualInputClickListener(MipcaActivityCapture captureActivity) {
    	capture = captureActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(capture.getApplicationContext(), OrderManualInput.class);
        intent.putExtra("is_scan_all", capture.isScanAll);
        intent.putExtra(OrderManualInput.orderIdKey, capture.orderId);
        capture.startActivity(intent);
        // Finishing the capture screen removes it from the back stack, so going back skips the
        // camera.
        capture.finish();
    }

    private final MipcaActivityCapture capture;
}
