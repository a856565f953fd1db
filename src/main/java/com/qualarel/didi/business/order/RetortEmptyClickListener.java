/*
 * Click listener holding an OrderRetortParticulars activity; its onClick runs no code when the
 * view is clicked.
 */
package com.qualarel.didi.business.order;

import android.view.View;

class RetortEmptyClickListener implements View.OnClickListener {
    final OrderRetortParticulars activity;

    RetortEmptyClickListener(OrderRetortParticulars activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
