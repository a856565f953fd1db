/*
 * Opens the certification screen from ShopServiceFragment's authorize button, passing user_type
 * "1", the same request ShopCardCertifyClickListener sends from the card fragment.
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;
import android.view.View;

class ShopServiceCertifyClickListener
	implements android.view.View.OnClickListener
{

	final ShopServiceFragment fragment;

	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent(fragment.mainActivity, ShopServicerManageCertificationActivity.class);
		intent.putExtra("user_type", "1");
		fragment.startActivity(intent);
	}

	ShopServiceCertifyClickListener(ShopServiceFragment fragment)
	{
		this.fragment = fragment;
	}
}
