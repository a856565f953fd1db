/*
 * Click listener that initData attaches to the certification hint text; its onClick takes no
 * action.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class ShopCardEmptyClickListener
	implements android.view.View.OnClickListener
{

	final ShopCardFragment fragment;

	@Override
	public void onClick(View view)
	{
	}

	ShopCardEmptyClickListener(ShopCardFragment fragment)
	{
		this.fragment = fragment;
	}
}
