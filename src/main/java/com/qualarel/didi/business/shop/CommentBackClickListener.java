/*
 * Click handler that closes the comment screen by finishing the ShopServerItemCommentActivity it
 * holds.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class CommentBackClickListener implements View.OnClickListener {

	final ShopServerItemCommentActivity activity;

	CommentBackClickListener(ShopServerItemCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
