/*
 * Dismisses the card fragment's help popup when its content view is tapped; showPopup attaches it
 * to that view.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class PopupDismissClickListener
	implements View.OnClickListener
{

	final ShopCardFragment fragment;

	@Override
	public void onClick(View view)
	{
		fragment.popup.dismiss();
	}

	PopupDismissClickListener(ShopCardFragment fragment)
	{
		this.fragment = fragment;
	}
}
