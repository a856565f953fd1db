/*
 * Handles the edit entry of an item's bottom menu by opening ShopCarObjectUpAddActivity in edit
 * mode. The item's fields are captured when the menu is built. On a tap they are copied into
 * intent extras along with the fragment's comboType and an edit-mode title string, and then the
 * menu is dismissed.
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.view.BasePopupWindow;

class ShopServiceEditClickListener implements BasePopupWindow.PopupItemClickListener {

	private final String state;
	private final String photo;
	private final String title;
	private final String price;
	private final String describe;
	final ShopServiceOffFragment fragment;
	private final String itemId;
	private final String salePrice;
	
	/**
	 * The parameters are stored under different names: name becomes title, details becomes
	 * describe, img becomes photo and status becomes state.
	 */
	ShopServiceEditClickListener(ShopServiceOffFragment offFragment,
			String id, String name, String price, String salePrice,
			String details, String img, String status) {
		super();
		fragment = offFragment;
		this.itemId = id;
		this.title = name;
		this.price = price;
		this.salePrice = salePrice;
		this.describe = details;
		this.photo = img;
		this.state = status;
	}

	@Override
	public void onItemClick(View v) {
		// 跳转到编辑页面
		Intent intent = new Intent(fragment.activity,
				ShopCarObjectUpAddActivity.class);
		intent.putExtra("id", itemId);
		intent.putExtra("action", "edit");
		intent.putExtra("shopServiceItemEdit", fragment.getResources()
				.getString(R.string.shop_main_bottom_pop_bianjixinxi));
		intent.putExtra("servertype", fragment.comboType);
		intent.putExtra("title", title);
		intent.putExtra("price", price);
		// These key strings, including "salsePrice" and "getpho", are what the receiving activity
		// has to look up, so renaming one here needs the same change there.
		intent.putExtra("salsePrice", salePrice);
		intent.putExtra("describe", describe);
		intent.putExtra("getpho", photo);
		intent.putExtra("state", state);
		fragment.startActivity(intent);
		fragment.menuPopup.dismiss();

	}

}
