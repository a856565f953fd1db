/*
 * Handler that restores the title text of one tab in the comment activity's tab group, choosing
 * the tab by the message's arg1.
 */
package com.qualarel.didi.business.shop;

import android.os.Handler;
import android.os.Message;

import com.qualarel.didi.business.R;

class CommentHandler extends Handler{

    final ShopCommentManageActivity activity;

    CommentHandler(ShopCommentManageActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // An arg1 of 0 restores the no-reply tab title and 1 restores the had-reply tab title; any
        // other value matches no case and changes nothing.
        switch (msg.arg1) {
            case 0:
                activity.tabGroup.getTabButton(0).setText(activity.getResources().getString(R.string.shop_comment_no_reply_title));
                break;
            case 1:
                activity.tabGroup.getTabButton(1).setText(activity.getResources().getString(R.string.shop_comment_had_reply_title));
                break;
        }
    }
}
