/*
 * Forwards each selected ViewPager page index to the comment activity's selectTab; scroll progress
 * and scroll-state changes are ignored.
 */
package com.qualarel.didi.business.shop;

import android.support.v4.view.ViewPager;

class CommentPageChangeListener implements ViewPager.OnPageChangeListener {

	final ShopServerItemCommentActivity activity;

	CommentPageChangeListener(ShopServerItemCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.selectTab(position);
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
