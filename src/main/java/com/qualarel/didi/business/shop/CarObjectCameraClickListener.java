/*
 * Handles the camera item of ShopCarObjectUpAddActivity's photo chooser popup. It holds only the
 * activity and reads photoChooserDialog when the item is tapped.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.view.BasePopupWindow.PopupItemClickListener;

/**
 * Opens the camera, then closes photoChooserDialog.
 */
class CarObjectCameraClickListener implements PopupItemClickListener {
	final ShopCarObjectUpAddActivity activity;
	
	CarObjectCameraClickListener(ShopCarObjectUpAddActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(View v) {
		activity.openCamera();
		activity.photoChooserDialog.dismiss();
	}
	
}
