/*
 * Back button click handler for the reply-comment screen. It goes through onBackPressed, just like
 * the system Back key.
 */
package com.qualarel.didi.business.order;

import android.view.View;

class ReplyCommentBackListener implements View.OnClickListener {
    final Order_ReplyComment activity;

    ReplyCommentBackListener(Order_ReplyComment activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
