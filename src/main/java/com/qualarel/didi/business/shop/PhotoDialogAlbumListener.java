/*
 * Handles the album entry of the detail-photo action sheet: it asks the activity to open the
 * album, then dismisses the sheet.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.view.BasePopupWindow;

class PhotoDialogAlbumListener implements BasePopupWindow.PopupItemClickListener  {

	  final ShopAddServerItemDetailPhoActivity activity;

  PhotoDialogAlbumListener(ShopAddServerItemDetailPhoActivity shopAddServerItemDetailPhoActivity)
  {
  	super();
      activity = shopAddServerItemDetailPhoActivity;
  }

	@Override
	public void onItemClick(View view) {
        activity.openAlbum();
        activity.actionSheet.dismiss();
	}

}
