/*
 * Checks the typed verification code before it is submitted, with a toast for each rejected case.
 */
package com.qualarel.didi.business.order;

import android.view.View;
import android.widget.Toast;

class ManualInputSubmitListener implements View.OnClickListener {
    final OrderManualInput activity;

    ManualInputSubmitListener(OrderManualInput activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        OrderManualInput activity = this.activity;
        // Stored on the activity before the checks, so submitVerify and the success screen read
        // this same value.
        activity.verifyNumber = activity.numberInput.getText().toString();
        if (activity.verifyNumber == null || "".equals(activity.verifyNumber)) {
            Toast.makeText(activity, "请输入消费验证码", Toast.LENGTH_SHORT).show();
        } else if (activity.verifyNumber.length() > 10) {
            Toast.makeText(activity, "消费验证码最多10位", Toast.LENGTH_SHORT).show();
        } else {
            activity.submitVerify();
        }
    }
}
