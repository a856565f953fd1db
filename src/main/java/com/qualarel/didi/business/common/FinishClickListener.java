/*
 * Finishes the given activity on click; TitleBarUtil sets it on the title when no listener is
 * supplied, and a null activity does nothing.
 */
package com.qualarel.didi.business.common;

import android.app.Activity;
import android.view.View;

/**
 * Class : 点击标题事件（默认为结束当前Activity)
 */
class FinishClickListener implements View.OnClickListener {

    private final Activity activity;

    FinishClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity != null) {
            activity.finish();
        }
    }
}
