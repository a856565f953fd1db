/*
 * Opens ShopServerItemCommentActivity with "id" set to itemId and "mid" set to "1". A "mid" of "1"
 * is the value ShopItemCommentFragment checks to use list type "2" and to add the member id to its
 * request.
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;
import android.view.View;

class ItemDetailCommentClickListener implements View.OnClickListener {

	final ShopServerItemDetailActivity activity;

	ItemDetailCommentClickListener(ShopServerItemDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,ShopServerItemCommentActivity.class);
		intent.putExtra("id", activity.itemId);
		intent.putExtra("mid", "1");
		activity.startActivity(intent);
	}
}
