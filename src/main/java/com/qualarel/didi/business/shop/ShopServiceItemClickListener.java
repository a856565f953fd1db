/*
 * Opens the edit, delete and cancel menu for a tapped row. It passes the tapped item's fields and
 * its itemList index to showItemMenu.
 */
package com.qualarel.didi.business.shop;

import android.view.View;
import android.widget.AdapterView;

class ShopServiceItemClickListener implements AdapterView.OnItemClickListener {

	final ShopServiceOffFragment fragment;
	
	ShopServiceItemClickListener(ShopServiceOffFragment offFragment) {
		super();
		fragment = offFragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// 弹出一个popwindows，有编辑、删除、取消
		ShopServiceItemBean item = new ShopServiceItemBean();

		// The list view counts a header row, so row 1 maps to itemList index 0. A tap on the
		// header (position 0) or past the end of the list is ignored.
		if (position - 1 < 0 || position - 1 >= fragment.itemList.size()) {
			return;
		}
		item = (ShopServiceItemBean) fragment.itemList
				.get(position - 1);

		fragment.showItemMenu(item.getId(),
				item.getStatus(),
				item.getName(),
				item.getOriginalPrice(),
				item.getSellPrice(),
				item.getDetails(),
				item.getAdImg(),
				item.getAddTime(), position - 1);
		// 记得减1，因为算了头部的空布局
	}

}
