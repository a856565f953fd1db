/*
 * Keeps the two rows of radio buttons in step with the ViewPager. Selecting a page checks the
 * button at that index in both the top and the bottom arrays, and stores the index in the static
 * currentPage field. Scroll events are ignored.
 */
package com.qualarel.didi.business.order;

import android.support.v4.view.ViewPager;

class DemandPageListener implements ViewPager.OnPageChangeListener {
	final OrderDemandPagerFragment fragment;

	DemandPageListener(OrderDemandPagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int page) {
		// ViewPager换页
		fragment.topRadios[page].setChecked(true);
		// The page index must be 0 to 2, because each array holds three buttons.
		fragment.bottomRadios[page].setChecked(true);
		// 记录当前页面
		OrderDemandPagerFragment.currentPage = page;
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

}
