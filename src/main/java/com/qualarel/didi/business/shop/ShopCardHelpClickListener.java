/*
 * Toggles the card fragment's help popup and shows it as a drop-down under hintLayout, offset 150
 * pixels left and 10 pixels down.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class ShopCardHelpClickListener
	implements android.view.View.OnClickListener
{

	final ShopCardFragment fragment;

	@Override
	public void onClick(View view)
	{
		fragment.togglePopup();
		fragment.popup.showAsDropDown(fragment.hintLayout, -150, 10);
	}

	ShopCardHelpClickListener(ShopCardFragment fragment)
	{
		this.fragment = fragment;
	}
}
