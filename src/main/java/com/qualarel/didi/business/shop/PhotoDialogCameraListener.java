/*
 * Handles the camera entry of the detail-photo action sheet by opening the camera through the
 * activity, then dismissing the same actionSheet used by the album and cancel listeners.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.view.BasePopupWindow;

class PhotoDialogCameraListener implements BasePopupWindow.PopupItemClickListener  {

	  final ShopAddServerItemDetailPhoActivity activity;

	PhotoDialogCameraListener(ShopAddServerItemDetailPhoActivity shopAddServerItemDetailPhoActivity)
    {
    	super();
        activity = shopAddServerItemDetailPhoActivity;
    }


	@Override
	public void onItemClick(View view) {
        //打开照相机
        activity.openCamera();
        //取消dialog
        activity.actionSheet.dismiss();
	}

}
