/*
 * Maps a tap on ShopServiceFragment's list to a row in items and passes that row's fields and
 * index to onServiceSelected.
 */
package com.qualarel.didi.business.shop;

import android.view.View;
import android.widget.AdapterView;

import com.qualarel.didi.business.debug.Logger;

class ShopCardOffItemClickListener
	implements android.widget.AdapterView.OnItemClickListener
{

	final ShopServiceFragment fragment;

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		Logger.debug("ShopCardOffFragmentTab", (new StringBuilder()).append("position:").append(position).toString());
		// position 0 is the list header
		if (position < 1 || position > fragment.items.size())
			return;
		ShopServiceItemBean item = (ShopServiceItemBean)fragment.items.get(position - 1);
		fragment.onServiceSelected(item.getComboType(), item.getStatus(), item.getName(), item.getOriginalPrice(), item.getSellPrice(), item.getDetails(), item.getAdImg(), item.getAddTime(), item.getExtraInfo(), position - 1);
	}

	ShopCardOffItemClickListener(ShopServiceFragment fragment)
	{
		this.fragment = fragment;
	}
}
