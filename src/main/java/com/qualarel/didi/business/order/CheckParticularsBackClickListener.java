/*
 * Makes a click on this view act like the system back key for OrderCheckParticulars, by calling
 * its onBackPressed.
 */
package com.qualarel.didi.business.order;

import android.view.View;

class CheckParticularsBackClickListener implements View.OnClickListener {
	final OrderCheckParticulars particulars;

	CheckParticularsBackClickListener(OrderCheckParticulars particulars) {
		this.particulars = particulars;
	}

	@Override
	public void onClick(View v) {
		particulars.onBackPressed();
	}
}
