/*
 * Opens PromoteRecord from PromoteChooseType with an intent that carries no extras.
 */
package com.qualarel.didi.business.promote;

import android.content.Intent;
import android.view.View;

class RecordClickListener implements View.OnClickListener {
    final PromoteChooseType activity;

    RecordClickListener(PromoteChooseType activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PromoteRecord.class);
        activity.startActivity(intent);
    }
}
