/*
 * Turns a tap on the service list into a popup for the tapped item, mapping each adapter position
 * past the header row onto owner.items.
 */
package com.qualarel.didi.business.shop;

import android.view.View;
import android.widget.AdapterView;

import com.qualarel.didi.business.common.DebouncedItemClickListener;
import com.qualarel.didi.business.AppLog;

class ServiceItemClickListener extends DebouncedItemClickListener {

	final ShopServiceState owner;

	ServiceItemClickListener(final ShopServiceState owner) {

		this.owner = owner;
	}

	@Override
	public void onSafeItemClick(AdapterView parent, View view, int pos,
			long id) {

		ShopServiceItemBean itemBean = new ShopServiceItemBean();
		AppLog.debug("ShopServiceOnFragmentTab", owner.items.size() + ">" + pos);
		// position 0 is the list header
		if (pos != 0) {
			// pos counts the header, so the item index is pos - 1. For example, pos 3 reads
			// items.get(2), but only when the list holds at least 3 items; otherwise the tap is
			// ignored.
			if (owner.items.size() > pos - 1) {
				itemBean = (ShopServiceItemBean) owner.items.get(pos - 1);
				// pos - 1 is passed on so that the popup's later actions refer to the same index
				// in owner.items.
				owner.showItemPopup(itemBean.getId(), itemBean.getName(),
						itemBean.getTitle(), itemBean.getPrice(), itemBean.getSalePrice(),
						itemBean.getDescribe(), itemBean.getPhoto(), itemBean.getServerType(),
						itemBean.getSupportPay(), itemBean.getPhotoList(), itemBean.getSid(),
						itemBean.getItemType(), itemBean.getIsTop(), pos - 1);
			}
		}

	}

}
