/*
 * UI-thread step that calls the fragment's refreshAdapter after a comment reply.
 */
package com.qualarel.didi.business.shop;

class RefreshCommentViewTask implements Runnable {

	final CommentResponseListener parent;

	RefreshCommentViewTask(CommentResponseListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.fragment.refreshAdapter();
	}
}
