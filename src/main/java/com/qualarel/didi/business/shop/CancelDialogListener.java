package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.view.BasePopupWindow;

class CancelDialogListener implements BasePopupWindow.PopupItemClickListener{
	final ShopAddServerItemActivity activity;

	CancelDialogListener(ShopAddServerItemActivity shopAddServerItemActivity)
    {
		super();
        activity = shopAddServerItemActivity;
    }

	@Override
	public void onItemClick(View view) {
        // Despite the class name this item starts the camera, then dismisses the popup menu.
        activity.startTakePhoto();
        activity.popupMenu.dismiss();
	}

}
