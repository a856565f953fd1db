/*
 * Click handler for a row's delete control: it sends the row's order to the adapter helper's
 * deleteDemand and lets RemoveOrderCallback handle the reply.
 */
package com.qualarel.didi.business.order;

import android.app.Activity;
import android.view.View;

import com.qualarel.didi.business.debug.Logger;

/**
 * 删除订单
 */
class RemoveOrderClickListener implements View.OnClickListener {

	private final DemandBean order;
	final DemandAdapter owner;

	RemoveOrderClickListener(DemandAdapter owner, DemandBean order) {
		this.owner = owner;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		Logger.debug("activty", "activity");
		// This cast makes an Activity context a precondition; any other context throws
		// ClassCastException before deleteDemand is called.
		Logger.debug("activty", "activity"+String.valueOf(((Activity)owner.context).getClass()));
		
		owner.helper.deleteDemand(owner.context,order,  new RemoveOrderCallback(RemoveOrderClickListener.this,order));
	}
}
