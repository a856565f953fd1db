/*
 * Routes a click on the shake screen's back control through onBackPressed, so it follows the same
 * path as the system back key.
 */
package com.qualarel.didi.business.work;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 返回键
 */
class ShakeBackClickListener implements OnClickListener {
    final  BusinessShakeOrderActivity activity;

    ShakeBackClickListener(BusinessShakeOrderActivity activity){
        this.activity = activity;

    }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
