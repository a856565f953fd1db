package com.qualarel.didi.business.order;

import android.app.Activity;
import android.view.View;

import com.qualarel.didi.business.debug.Logger;

class DeleteOrderClickListener implements View.OnClickListener {

	private final DemandBean order;
	final DemandAdapter owner;

	DeleteOrderClickListener(DemandAdapter owner, DemandBean order) {
		this.owner = owner;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		Logger.debug("activty", "activity");
		Logger.debug("activty", "activity"+String.valueOf(((Activity)owner.context).getClass()));
		
		// Deletion goes through helper.deleteDemand and the outcome comes back to
		// DeleteOrderCallback. owner.context must be an Activity for the log cast.
		owner.helper.deleteDemand(owner.context,order,  new DeleteOrderCallback(DeleteOrderClickListener.this,order));
		}

}
