/*
 * Opens ShopServerItemCommentActivity for the current item, passing itemId as the "id" extra;
 * unlike ItemDetailCommentClickListener, it sets no "mid" extra.
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;
import android.view.View;

class DetailCommentClickListener implements View.OnClickListener {

	final ShopServerDetailActivity activity;

	DetailCommentClickListener(ShopServerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,ShopServerItemCommentActivity.class);
		intent.putExtra("id", activity.itemId);
		activity.startActivity(intent);
	}
}
