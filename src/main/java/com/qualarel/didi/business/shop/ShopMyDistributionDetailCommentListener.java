/*
 * Click handler on the distribution detail screen that starts ShopServerItemCommentActivity with
 * an Intent built from that screen's comboId and a fixed mid value, using the detail activity as
 * context.
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;
import android.view.View;

class ShopMyDistributionDetailCommentListener implements View.OnClickListener {
    final ShopMyDistributionDetailActivity activity;

    ShopMyDistributionDetailCommentListener(ShopMyDistributionDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ShopServerItemCommentActivity.class);
        // comboId is sent as "id"; "mid" is always "1" from this screen.
        intent.putExtra("id", activity.comboId);
        intent.putExtra("mid", "1");
        activity.startActivity(intent);
    }
}
