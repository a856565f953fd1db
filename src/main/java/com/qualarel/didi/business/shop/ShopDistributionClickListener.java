/*
 * Click handler that starts the ShopMyDistribution activity from the main shop activity, with no
 * extras and no result expected.
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;
import android.view.View;

class ShopDistributionClickListener implements View.OnClickListener {
	final ShopMainActivity activity;
	
	ShopDistributionClickListener(ShopMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity,
				ShopMyDistribution.class);
		activity.startActivity(i);
	}
}
