/*
 * Dismisses the activity's photo chooser popup when any popup item is clicked, and changes nothing
 * else in the activity.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.view.BasePopupWindow.PopupItemClickListener;

class CancelPopupClickListener implements PopupItemClickListener {
	final ShopCarObjectUpAddActivity activity;
	
	CancelPopupClickListener(ShopCarObjectUpAddActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(View v) {
		activity.photoChooserDialog.dismiss();
	}

}
