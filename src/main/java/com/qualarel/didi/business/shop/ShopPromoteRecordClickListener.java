/*
 * Click handler that starts the promote record activity from the main shop activity, with no
 * extras and no result expected.
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.promote.PromoteRecord;

class ShopPromoteRecordClickListener implements View.OnClickListener {
	final ShopMainActivity activity;

	ShopPromoteRecordClickListener(ShopMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity,
				PromoteRecord.class);
		activity.startActivity(i);
	}
}
