/*
 * Opens ShopServicerManageCertificationActivity from the owning fragment, with the extra user_type
 * set to "1".
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;
import android.view.View;

class OpenCertificationClickListener implements View.OnClickListener {
	
	final ShopServiceState owner;

	OpenCertificationClickListener(final ShopServiceState owner) {

		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.activity,
				ShopServicerManageCertificationActivity.class);
		// The value is a String, so the receiving screen must read it with getStringExtra.
		intent.putExtra("user_type", "1");
		
		owner.startActivity(intent);
	}

}
