/*
 * Handles the action button of a demand list row. When the order's push status is "1", it calls
 * the helper's loadShopAuth and lets OrderActionCallback handle the answer. Any other push status
 * opens a chat with the order's user instead.
 */
package com.qualarel.didi.business.order;

import android.view.View;

import com.qualarel.didi.business.common.NavigationUtil;
import com.qualarel.didi.business.debug.Logger;

/**
 * 订单确认接单报价监听
 */
class OrderActionClickListener implements View.OnClickListener {

	private final DemandBean order;
	final DemandAdapter owner;

	OrderActionClickListener(DemandAdapter owner, DemandBean order) {
		this.owner = owner;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		Logger.debug("tag", "uid" + order.getUserId() + ";");
		// getPushStatus must not return null here, because equals is called on it.
		if (order.getPushStatus().equals("1")) {
			
				
				owner.helper.loadShopAuth(owner.context, order, new OrderActionCallback(this, order));
	
		} else {
		
	          String toUserId=order.getUserId();
	        	NavigationUtil.startChatWithSeller(owner.context, toUserId, order.getPhoto(), order.getNickname());
		}
	}

}
