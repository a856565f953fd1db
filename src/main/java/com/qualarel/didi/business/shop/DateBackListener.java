/*
 * Click handler that calls returnResult on the date-choosing activity, whichever view was tapped.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class DateBackListener implements View.OnClickListener {
    final ShopDateChooseActivity activity;

    DateBackListener(ShopDateChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.returnResult();
    }
}
