/*
 * Handles the delete entry of an item's bottom menu. It has the fragment build a confirm dialog
 * carrying the item's ID and list position, shows that dialog centred over the list, and then
 * closes the menu.
 */
package com.qualarel.didi.business.shop;

import android.view.Gravity;
import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.view.BasePopupWindow;

class ShopServiceDeleteClickListener implements BasePopupWindow.PopupItemClickListener {

	final ShopServiceOffFragment fragment;
	private final int position;
	private final String itemId;
	
	ShopServiceDeleteClickListener(ShopServiceOffFragment offFragment,
			String id, int listPosition) {
		super();
		fragment = offFragment;
		itemId = id;
		position = listPosition;
	}

	@Override
	public void onItemClick(View v) {
		// 弹出一个pop提示框
		fragment.showConfirmDialog(fragment.getResources().getString(R.string.shop_main_bottom_pop_hint),fragment.getResources()
				.getString(R.string.shop_main_bottom_pop_shuchu_hint),
				itemId, position);
		// dialogPopup is assigned inside showConfirmDialog, so this call has to come after it.
		fragment.dialogPopup.showAtLocation(fragment.listView,
				Gravity.CENTER, 0, 0);
		fragment.menuPopup.dismiss();
	}

}
