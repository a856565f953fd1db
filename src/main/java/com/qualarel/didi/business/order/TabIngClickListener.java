package com.qualarel.didi.business.order;

import android.view.View;

class TabIngClickListener implements View.OnClickListener {
	final Order order;

	TabIngClickListener(Order order) {
		this.order = order;
	}
	@Override
	public void onClick(View v) {
		// Index 1 must match both the tab row and the pager order.
		order.updateTabSelection(1);
		order.mainPager.setCurrentItem(1);
	}

}
