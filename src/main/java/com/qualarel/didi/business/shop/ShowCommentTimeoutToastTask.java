/*
 * UI-thread step that CommentResponseListener posts for DISCONNECT replies when refreshing is
 * false; it shows the same toast2 message as ShowCommentErrorToastTask, with a short duration.
 */
package com.qualarel.didi.business.shop;

import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.TipsToast;

class ShowCommentTimeoutToastTask implements Runnable {

	final CommentResponseListener parent;

	ShowCommentTimeoutToastTask(CommentResponseListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		TipsToast.show(
				parent.fragment.activity,
				parent.fragment
						.getResources()
						.getString(
								R.string.shop_main_mydistribution_detail_toast2),
				Toast.LENGTH_SHORT);
	}
}
