/*
 * Opens MsgCenterActivity from the Order activity when this view is clicked. It passes no extras
 * and expects no result.
 */
package com.qualarel.didi.business.order;

import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.msg.MsgCenterActivity;

class MessageClickListener implements View.OnClickListener {
	final Order order;

	MessageClickListener(Order order) {
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(order, MsgCenterActivity.class);
		order.startActivity(intent);
	}

}
