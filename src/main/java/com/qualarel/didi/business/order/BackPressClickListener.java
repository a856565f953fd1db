/*
 * Click listener that forwards every click on its view to the held order detail screen's
 * onBackPressed.
 */
package com.qualarel.didi.business.order;

import android.view.View;

class BackPressClickListener implements View.OnClickListener {
    final OrderDidiIntentInfo info;

    BackPressClickListener(OrderDidiIntentInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        info.onBackPressed();
    }
}
