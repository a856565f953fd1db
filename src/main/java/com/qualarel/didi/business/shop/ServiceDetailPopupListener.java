/*
 * Opens ShopServerItemDetailActivity for one service id when a popup item is tapped, then
 * dismisses the owner's popup.
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.view.BasePopupWindow;

class ServiceDetailPopupListener implements BasePopupWindow.PopupItemClickListener{
	
	final ShopServiceState owner;
	private final String serviceId;
	
	ServiceDetailPopupListener(final ShopServiceState owner,
			final String serviceId){
		this.owner = owner;
		this.serviceId = serviceId;
	}

	@Override
	public void onItemClick(View v) {
		Intent detailInt = new Intent(owner.activity,
				ShopServerItemDetailActivity.class);
		// The id travels as a String extra under "id", so the detail screen must read it with
		// getStringExtra.
		detailInt.putExtra("id", serviceId);
		owner.startActivity(detailInt);
		owner.popup.dismiss();
	}
}
