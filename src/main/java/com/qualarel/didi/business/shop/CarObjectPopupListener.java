/*
 * Handles a tap on a popup item by asking the owning ShopServiceState for a password dialog about
 * one list item, passing the item id and list position through unchanged.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.view.BasePopupWindow;

class CarObjectPopupListener implements BasePopupWindow.PopupItemClickListener{
	
	final ShopServiceState owner;
	private final String itemId;
	private final int position;
	
	CarObjectPopupListener(final ShopServiceState owner, 
			final String itemId, final int position){
		this.owner = owner;
		this.itemId = itemId;
		this.position = position;
	}

	@Override
	public void onItemClick(View v) {
		// The final argument 0 sets this request apart from ServiceTypePopupListener, which passes
		// 1. Unlike that listener, this one leaves owner.popup open.
		owner.showPasswordDialog(
				owner.getResources()
						.getString(R.string.shop_main_bottom_pop_hint),
				owner.getResources().getString(
						R.string.shop_main_carobject_popw_hint), itemId,
				position, 0);
	}
}
