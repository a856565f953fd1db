/*
 * Camera item of the same choosePopupMenu: it calls openCamera and then dismisses the popup, and
 * unlike the album item it logs nothing.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.view.BasePopupWindow;

class ComboCameraClickListener implements BasePopupWindow.PopupItemClickListener{
	final ShopServiceComboUpAddActivity activity;
	ComboCameraClickListener(
			final ShopServiceComboUpAddActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(View view) {
		activity.openCamera();
		activity.choosePopupMenu.dismiss();
	}
    
}
