/*
 * Handles the cancel entry of the detail-photo action sheet: it only dismisses the sheet and
 * leaves imageCount and the photo list unchanged.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.view.BasePopupWindow;

class PhotoDialogDismissListener implements BasePopupWindow.PopupItemClickListener  {

	  final ShopAddServerItemDetailPhoActivity activity;

	PhotoDialogDismissListener(ShopAddServerItemDetailPhoActivity shopAddServerItemDetailPhoActivity)
    {
    	super();
        activity = shopAddServerItemDetailPhoActivity;
    }

	@Override
	public void onItemClick(View view) {
        activity.actionSheet.dismiss();
	}

}
