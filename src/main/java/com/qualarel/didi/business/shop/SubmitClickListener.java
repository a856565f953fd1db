/*
 * Hands the picture screen's submit tap to returnResult, the same exit the delete listener takes
 * once the last picture is removed.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class SubmitClickListener implements android.view.View.OnClickListener {
    final ShopAddServerPicActivity activity;
    SubmitClickListener(ShopAddServerPicActivity shopAddServerPicActivity) {
        super();
        this.activity = shopAddServerPicActivity;
    }

    @Override
    public void onClick(View view) {
        activity.returnResult();
    }
}
