/*
 * Click listener that forwards every click on its view to the held lose list's onBackPressed.
 */
package com.qualarel.didi.business.order;

import android.view.View;

class LoseListBackClickListener implements View.OnClickListener{
    final OrderDidiLoseList list;

    LoseListBackClickListener(OrderDidiLoseList list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        list.onBackPressed();
    }
}
