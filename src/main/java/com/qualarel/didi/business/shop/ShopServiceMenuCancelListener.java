/*
 * Cancel entry of an item's bottom menu. Tapping it only dismisses the fragment's menuPopup,
 * leaving the list and any request untouched.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.view.BasePopupWindow;

class ShopServiceMenuCancelListener implements BasePopupWindow.PopupItemClickListener {

	final ShopServiceOffFragment fragment;
	
	ShopServiceMenuCancelListener(ShopServiceOffFragment offFragment) {
		super();
		fragment = offFragment;
	}

	@Override
	public void onItemClick(View v) {
		fragment.menuPopup.dismiss();
	}

}
