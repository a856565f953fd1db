/*
 * Click handler that opens the certification screen for request code 709 with user type "1" and an
 * extra whose key and value are both the service certification label. It then dismisses the card
 * activity's authPopup.
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;
import android.view.View;

class ShopMainCardCertifyClickListener implements View.OnClickListener {
	private final ShopMainCardActivity activity;

	ShopMainCardCertifyClickListener(ShopMainCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity,
				ShopServicerManageCertificationActivity.class);
		i.putExtra("user_type", "1");
		i.putExtra("服务认证", "服务认证");
		activity.startActivityForResult(i, 709);
		activity.authPopup.dismiss();

	}

}
