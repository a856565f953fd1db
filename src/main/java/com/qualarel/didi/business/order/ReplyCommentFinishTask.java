/*
 * Runs after the reply is accepted. It returns the typed text under content and the current time
 * under relpy_time with result code 1, then closes the reply screen.
 */
package com.qualarel.didi.business.order;

import android.content.Intent;

class ReplyCommentFinishTask implements Runnable {
    final ReplyCommentResultListener listener;

    ReplyCommentFinishTask(ReplyCommentResultListener resultListener) {
        listener=resultListener;
    }

    @Override
    public void run() {
        Intent backIntent = new Intent();
        backIntent.putExtra("content", listener.activity.feedbackContent);
        backIntent.putExtra("relpy_time", Order_ReplyComment.getCurrentTime());
        listener.activity.setResult(1, backIntent);
        listener.activity.finish();
    }
}
