/*
 * Menu handler that opens ShopAddServerItemActivity in edit mode, sending every field of the
 * chosen service item as intent extras, then closes the popup. All values are captured when
 * showItemPopup builds the popup, so the editor gets them as they were when the menu opened, not
 * as the row is at click time.
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.view.BasePopupWindow;

import java.util.ArrayList;

class EditItemListener implements BasePopupWindow.PopupItemClickListener {
	final ShopServiceState owner;
	private final String itemId, serverType, title, price, salePrice, description, photoFlag, supportPay, shopId, itemType;
	private final ArrayList photoList;
	
	EditItemListener(ShopServiceState owner, String itemId, String serverType, String title, String price,
			String salePrice, String description, String photoFlag, String supportPay, ArrayList photoList, String shopId, String itemType) {
		this.owner = owner;
		this.itemId = itemId;
		this.serverType = serverType;
		this.title = title;
		this.price = price;
		this.salePrice = salePrice;
		this.description = description;
		this.photoFlag = photoFlag;
		this.supportPay = supportPay;
		this.photoList = photoList;
		this.shopId = shopId;
		this.itemType = itemType;
	}
	@Override
	public void onItemClick(View v) {
		// 编辑服务项目
		Intent intent = new Intent(owner.activity,
				ShopAddServerItemActivity.class);// 编辑操作则跳过去上传界面
		intent.putExtra("id", itemId);
		intent.putExtra("shopServiceItemEdit", owner.getResources()
				.getString(R.string.shop_main_bottom_pop_bianjixinxi));
		intent.putExtra("servertype", serverType);
		intent.putExtra("title", title);
		intent.putExtra("price", price);
		// Extra keys are sent exactly as spelled here, including "salsePrice", so the receiving
		// activity has to read the same strings.
		intent.putExtra("salsePrice", salePrice);
		intent.putExtra("describe", description);
		intent.putExtra("getpho", photoFlag);
		intent.putExtra("supPay", supportPay);
		// putStringArrayListExtra expects ArrayList<String>; the raw list is passed unchecked, so
		// its elements must be strings.
		intent.putStringArrayListExtra("phoList", photoList);
		intent.putExtra("sid", shopId);
		intent.putExtra("itemType", itemType);
		intent.putExtra("isUP", "1");

		// photoList must be non-null: size() runs here before the activity is started.
		Logger.debug("ShopServiceOnFragmentTab", "phoList" + photoList.size());
		owner.startActivity(intent);
		// Dismisses whichever popup showItemPopup assigned last, after the editor has been
		// started.
		owner.popup.dismiss();
	}
}
