/*
 * Click handler that passes a tap to the comment activity's onBackPressed, so the tap acts the
 * same as the system back key.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class CommentBackListener implements View.OnClickListener {
    final ShopCommentManageActivity activity;

    CommentBackListener(ShopCommentManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
