/*
 * Opens ShopCardAddActivity when the add-card area of ShopCardFragment is clicked.
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;
import android.view.View;

class ShopCardAddClickListener
	implements android.view.View.OnClickListener
{

	final ShopCardFragment fragment;

	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent(fragment.mainActivity, ShopCardAddActivity.class);
		// Started through the fragment, so the result is delivered to the fragment's
		// onActivityResult under request code 708.
		fragment.startActivityForResult(intent, 708);
	}

	ShopCardAddClickListener(ShopCardFragment fragment)
	{
		this.fragment = fragment;
	}
}
