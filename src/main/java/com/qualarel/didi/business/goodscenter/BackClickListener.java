/*
 * Click listener that sends a click on its view to the center's onBackPressed, the same path as
 * the hardware back key.
 */
package com.qualarel.didi.business.goodscenter;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final GoodsCenter center;

    BackClickListener(GoodsCenter center) {
        this.center = center;
    }

    public void onClick(View view) {

        this.center.onBackPressed();
    }
}
