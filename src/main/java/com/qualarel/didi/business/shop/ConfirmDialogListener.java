package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.view.BasePopupWindow;

class ConfirmDialogListener implements BasePopupWindow.PopupItemClickListener{
	final ShopAddServerItemActivity activity;

	ConfirmDialogListener(ShopAddServerItemActivity shopAddServerItemActivity)
    {
    	super();
        activity = shopAddServerItemActivity;
    }

	@Override
	public void onItemClick(View view) {
        // Despite the class name this item picks from the album, then dismisses the popup menu.
        activity.startAlbumPick();
        activity.popupMenu.dismiss();
	}

}
