/*
 * Returns the whole project list, including each item's selected flag, to the caller as the "bean"
 * extra under result code 210, then closes the screen.
 */
package com.qualarel.didi.business.promote;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class SubmitSelectionListener implements View.OnClickListener{

    final SendVoucherSupportProject activity;

    SubmitSelectionListener(SendVoucherSupportProject activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("bean", (Serializable) activity.projects);
        activity.setResult(210, intent);
        activity.finish();
    }
}
