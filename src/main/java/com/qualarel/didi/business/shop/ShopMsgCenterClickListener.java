/*
 * Click handler that starts the message center activity from the main shop activity, with no
 * extras and no result expected.
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.msg.MsgCenterActivity;

class ShopMsgCenterClickListener implements View.OnClickListener {
	final ShopMainActivity activity;

	ShopMsgCenterClickListener(ShopMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity, MsgCenterActivity.class);
		activity.startActivity(i);
	}
}
