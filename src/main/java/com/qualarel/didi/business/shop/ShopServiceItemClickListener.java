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
		ShopServiceItemBean MsgCenterLikeBean = new ShopServiceItemBean();

		// position includes the list header, so row 1 is itemList index 0. The same corrected
		// index becomes the menu position.
		if (position - 1 < 0 || position - 1 >= fragment.itemList.size()) {
			return;
		}
		MsgCenterLikeBean = (ShopServiceItemBean) fragment.itemList
				.get(position - 1);

		fragment.showItemMenu(MsgCenterLikeBean.getId(),
				MsgCenterLikeBean.getStatus(),
				MsgCenterLikeBean.getName(),
				MsgCenterLikeBean.getOriginalPrice(),
				MsgCenterLikeBean.getSellPrice(),
				MsgCenterLikeBean.getDetails(),
				MsgCenterLikeBean.getAdImg(),
				MsgCenterLikeBean.getAddTime(), position - 1);
		// 记得减1，因为算了头部的空布局
	}

}
