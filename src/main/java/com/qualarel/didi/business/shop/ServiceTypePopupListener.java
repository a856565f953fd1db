/*
 * Forwards a popup item tap to the owner's password dialog with mode 1, keeping the item id and
 * list position, and then closes the popup.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.view.BasePopupWindow;

class ServiceTypePopupListener implements BasePopupWindow.PopupItemClickListener{
	
	final ShopServiceState owner;
	private final String itemId;
	private final int position;
	
	ServiceTypePopupListener(final ShopServiceState owner,
			final String itemId, final int position){
		this.owner = owner;
		this.itemId = itemId;
		this.position = position;
	}

	@Override
	public void onItemClick(View v) {
		// The trailing 1 sets this request apart from CarObjectPopupListener, which passes 0 to
		// showPasswordDialog.
		owner.showPasswordDialog(
				owner.getResources().getString(R.string.shop_main_bottom_pop_hint),
				owner.getResources().getString(R.string.shop_main_serveritem_top_popw_hint),
				itemId, position, 1);
		owner.popup.dismiss();
	}
}
