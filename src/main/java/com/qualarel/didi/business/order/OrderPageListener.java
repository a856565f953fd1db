/*
 * Keeps Order's tab highlight in line with its main pager. When a swipe enters the settling state,
 * it reads the pager's current item and passes it to updateTabSelection. The selection and scroll
 * callbacks do nothing.
 */
package com.qualarel.didi.business.order;

import android.support.v4.view.ViewPager;

class OrderPageListener implements ViewPager.OnPageChangeListener {
	final Order order;

	OrderPageListener(Order order) {
		this.order = order;
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// 滑动状态 2：页面正在归位
		if (state == ViewPager.SCROLL_STATE_SETTLING) {
			int currentPos = order.mainPager.getCurrentItem();
			order.updateTabSelection(currentPos);
		}
	}
}
