/*
 * Cancel button of the fragment's confirm dialog; it only dismisses dialogPopup, which triggers
 * ShopServicePopupDismissListener to restore the window.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class ShopServiceDialogCancelListener implements View.OnClickListener {

	final ShopServiceOffFragment fragment;

	ShopServiceDialogCancelListener(ShopServiceOffFragment offFragment) {
		super();
		fragment = offFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.dialogPopup.dismiss();
	}

}
