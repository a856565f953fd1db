/*
 * Opens ShopServerItemCommentActivity for the object shown in ShopCarObjectDetailActivity, passing
 * the activity's objectId as the "id" extra.
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;
import android.view.View;

class OpenCommentClickListener implements android.view.View.OnClickListener {
    final ShopCarObjectDetailActivity activity;
    OpenCommentClickListener(ShopCarObjectDetailActivity shopCarObjectDetailActivity) {
        super();
        this.activity = shopCarObjectDetailActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ShopServerItemCommentActivity.class);
        intent.putExtra("id", activity.objectId);
        activity.startActivity(intent);
    }
}
