/*
 * Switches the Order screen to its second tab by updating the tab highlight and the main pager to
 * index 1 together.
 */
package com.qualarel.didi.business.order;

import android.view.View;

class ExchangeTabClickListener implements View.OnClickListener {
	final Order order;

	ExchangeTabClickListener(Order order) {
		this.order = order;
	}
	@Override
	public void onClick(View v) {
		order.updateTabSelection(1);
		order.mainPager.setCurrentItem(1);
	}

}
