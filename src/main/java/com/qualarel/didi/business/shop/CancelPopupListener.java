/*
 * Popup menu handler that only closes the owning fragment's current item popup; showItemPopup adds
 * it as the last, cancel entry.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.view.BasePopupWindow;

class CancelPopupListener implements BasePopupWindow.PopupItemClickListener {
	final ShopServiceState owner;
	
	CancelPopupListener(ShopServiceState owner) {
		this.owner = owner;
	}
	
	//取消操作
	@Override
	public void onItemClick(View v) {
		owner.popup.dismiss();
	}
}
