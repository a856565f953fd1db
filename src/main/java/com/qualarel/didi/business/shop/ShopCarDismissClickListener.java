/*
 * Click handler that dismisses the car object activity's unauth popup; that field must be non-null
 * when clicked.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class ShopCarDismissClickListener implements View.OnClickListener {
	private final ShopMainCarObjectActivity activity;

	ShopCarDismissClickListener(ShopMainCarObjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.unauthPopup.dismiss();
	}
}
