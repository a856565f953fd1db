/*
 * Popup item that only dismisses choosePopupMenu, calling neither openCamera nor openAlbum.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.view.BasePopupWindow;

class ComboPopupDismissClickListener implements BasePopupWindow.PopupItemClickListener{
	final ShopServiceComboUpAddActivity activity;
	ComboPopupDismissClickListener(
			final ShopServiceComboUpAddActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(View view) {
		activity.choosePopupMenu.dismiss();
		
	}
}
