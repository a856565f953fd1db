/*
 * Opens OrderDidiLoseList from the Order activity for a result. The request code is 1122, so the
 * result comes back to Order tagged with that code.
 */
package com.qualarel.didi.business.order;

import android.content.Intent;
import android.view.View;

class LoseListClickListener implements View.OnClickListener {
	final Order order;

	LoseListClickListener(Order order) {
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(order, OrderDidiLoseList.class);
		order.startActivityForResult(intent,
				1122);
	}

}
