/*
 * Back button for PromoteChooseType. Clicking runs the activity's normal back handling, as the
 * system back key does.
 */
package com.qualarel.didi.business.promote;

import android.view.View;

class ChooseTypeBackClickListener implements View.OnClickListener {
    final PromoteChooseType activity;

    ChooseTypeBackClickListener(PromoteChooseType activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();//结束当前页面
    }
}
