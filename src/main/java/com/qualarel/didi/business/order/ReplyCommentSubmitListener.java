/*
 * Submit click handler. It copies the edit text into feedbackContent. If that text is blank after
 * trimming, it shows a failure notice; otherwise it calls submitComment. The untrimmed text is
 * what ReplyCommentFinishTask later returns.
 */
package com.qualarel.didi.business.order;

import android.view.View;

import com.qualarel.didi.business.notice.LoadingToast;

class ReplyCommentSubmitListener implements View.OnClickListener {
    final Order_ReplyComment activity;

    ReplyCommentSubmitListener(Order_ReplyComment activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.feedbackContent = activity.replyEdit.getText().toString();
        if (activity.feedbackContent.trim().equals("")) {
            activity.showNotice("内容不能为空", LoadingToast.LoadState.LOAD_FAILURE);
        } else {
            activity.submitComment();
        }
    }
}
