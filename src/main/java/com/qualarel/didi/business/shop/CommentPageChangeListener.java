package com.qualarel.didi.business.shop;

import android.support.v4.view.ViewPager;

class CommentPageChangeListener implements ViewPager.e {

	final ShopServerItemCommentActivity activity;

	CommentPageChangeListener(ShopServerItemCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int position) {
		activity.selectTab(position);
	}

	@Override
	public void a(int position, float offset, int offsetPixels) {

	}

	@Override
	public void b(int state) {

	}
}
