/*
 * Click handler that opens the certification screen with user type "1" for request code 712, then
 * dismisses the activity's unauth popup.
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;
import android.view.View;

class ShopCarCertifyClickListener implements View.OnClickListener {
	private final ShopMainCarObjectActivity activity;

	ShopCarCertifyClickListener(ShopMainCarObjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity,
				ShopServicerManageCertificationActivity.class);
		i.putExtra("user_type", "1");
		activity.startActivityForResult(i, 712);
		activity.unauthPopup.dismiss();

	}
}
