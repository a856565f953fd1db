/*
 * Opens ShopAddMerberActivity from ShopCardManagerActivity when the bound view is clicked, using a
 * plain startActivity with no extras, so no result comes back.
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;
import android.view.View;

class ShopAddMemberClickListener
	implements View.OnClickListener
{

	final ShopCardManagerActivity activity;

	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent(activity, ShopAddMerberActivity.class);
		activity.startActivity(intent);
	}

	ShopAddMemberClickListener(ShopCardManagerActivity activity)
	{
		this.activity = activity;
	}
}
