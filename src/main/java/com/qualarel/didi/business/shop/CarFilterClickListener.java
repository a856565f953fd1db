/*
 * Opens the ShopCarObjectList screen with the ids the detail screen collected, passing the
 * activity's commentList as carBrand and its replyList as carModel.
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;
import android.view.View;

class CarFilterClickListener implements View.OnClickListener {
    final ShopMyDistributionDetailActivity activity;

    CarFilterClickListener(ShopMyDistributionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens until both lists hold at least one id; DetailFillRunnable fills them
        // from the brandid and modelid fields.
        if (this.activity.replyList.size() > 0 && this.activity.commentList.size() > 0) {
            Intent intent = new Intent(this.activity, ShopCarObjectList.class);
            intent.putStringArrayListExtra("carBrand", this.activity.commentList);
            intent.putStringArrayListExtra("carModel", this.activity.replyList);
            this.activity.startActivity(intent);
        }

    }
}
