/*
 * Handles the album item of ShopCarObjectUpAddActivity's photo chooser popup, logging the tap
 * under that activity's tag before acting.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.view.BasePopupWindow.PopupItemClickListener;

/**
 * Opens the album, then closes photoChooserDialog.
 */
class CarObjectAlbumClickListener implements PopupItemClickListener {
	final ShopCarObjectUpAddActivity activity;
	
	CarObjectAlbumClickListener(ShopCarObjectUpAddActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(View v) {
		Logger.debug("ShopCarObjectUpAddActivity","pho is cliecked");
		activity.openAlbum();
		// The dismiss follows openAlbum, so if openAlbum throws, the chooser stays open.
		activity.photoChooserDialog.dismiss();
	}

}
