/*
 * UI-thread step for an OK comment-list reply. It starts a new list when a pull refresh is
 * pending, clears the loading flag, then hands the reply's "data" object to
 * ShopItemCommentFragment.appendComments.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.util.SafeJsonReader;

import java.util.ArrayList;

class CommentListUpdateTask implements Runnable {

	final CommentResponseListener parent;
	private final SafeJsonReader item;

	CommentListUpdateTask(CommentResponseListener parent, SafeJsonReader item) {
		this.parent = parent;
		this.item = item;
	}

	@Override
	public void run() {
		if (parent.fragment.pullRefresh) {
			parent.fragment.comments = new ArrayList();
			parent.fragment.pullRefresh = false;
		}
		parent.fragment.loading = false;
		SafeJsonReader data = new SafeJsonReader(item.getJsonObject("data"));
		parent.fragment.appendComments(data);
	}
}
