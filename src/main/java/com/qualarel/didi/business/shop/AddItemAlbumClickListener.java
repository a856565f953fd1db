package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.view.BasePopupWindow;

class AddItemAlbumClickListener implements BasePopupWindow.PopupItemClickListener{
	final ShopAddServerItemActivity activity;

	AddItemAlbumClickListener(ShopAddServerItemActivity shopAddServerItemActivity)
    {
		super();
        activity = shopAddServerItemActivity;
    }

	@Override
	public void onItemClick(View view) {
        // Calls startTakePhoto, which sends getphoto.key 1 and so opens the album, then dismisses
        // the popup menu.
        activity.startTakePhoto();
        activity.popupMenu.dismiss();
	}

}
