/*
 * Switches the Order screen to its first tab by updating the tab highlight and the main pager to
 * index 0 together.
 */
package com.qualarel.didi.business.order;

import android.view.View;

class DidiTabClickListener implements View.OnClickListener {
	final Order order;

	DidiTabClickListener(Order order) {
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		order.updateTabSelection(0);
		order.mainPager.setCurrentItem(0);
	}

}
