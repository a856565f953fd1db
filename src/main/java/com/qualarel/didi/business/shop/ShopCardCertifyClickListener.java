/*
 * Opens the certification screen from the card fragment's authorize button, passing user_type "1";
 * ShopServiceCertifyClickListener sends the same request from the service fragment.
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;
import android.view.View;

class ShopCardCertifyClickListener
	implements android.view.View.OnClickListener
{

	final ShopCardFragment fragment;

	@Override
	public void onClick(View view)
	{
		// mainActivity is the Intent's context, so this needs the fragment's host to be a
		// ShopMainCardActivity.
		Intent intent = new Intent(fragment.mainActivity, ShopServicerManageCertificationActivity.class);
		intent.putExtra("user_type", "1");
		fragment.startActivity(intent);
	}

	ShopCardCertifyClickListener(ShopCardFragment fragment)
	{
		this.fragment = fragment;
	}
}
