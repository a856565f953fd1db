/*
 * Album item of ShopServiceComboUpAddActivity's choosePopupMenu: it logs the tap at info level,
 * calls openAlbum, then dismisses the popup that the camera and dismiss items also close.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.view.BasePopupWindow;

class ComboAlbumClickListener implements BasePopupWindow.PopupItemClickListener{
	final ShopServiceComboUpAddActivity activity;
	ComboAlbumClickListener(
			final ShopServiceComboUpAddActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(View view) {
	    Logger.info("ShopServiceComboUpAddActivity", "pho is cliecked");
	    activity.openAlbum();
	    activity.choosePopupMenu.dismiss();
	    
	}
	
}
