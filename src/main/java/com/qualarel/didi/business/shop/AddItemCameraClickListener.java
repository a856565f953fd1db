package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.view.BasePopupWindow;

class AddItemCameraClickListener implements BasePopupWindow.PopupItemClickListener{
	final ShopAddServerItemActivity activity;

	AddItemCameraClickListener(ShopAddServerItemActivity shopAddServerItemActivity)
    {
    	super();
        activity = shopAddServerItemActivity;
    }

	@Override
	public void onItemClick(View view) {
        // Calls startAlbumPick, which sends getphoto.key 0 and so opens the camera, then dismisses
        // the popup menu.
        activity.startAlbumPick();
        activity.popupMenu.dismiss();
	}

}
