/*
 * Requests the demand list through the loader's service, passing true and the view found by the
 * loader's viewId.
 */
package com.qualarel.didi.business.order;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

class ShowTitleRunnable implements Runnable {

	private final HashMap dataMap;

	ShowTitleRunnable(OrderDataLoader service, HashMap dataMap, Context context) {
		this.service = service;
		this.dataMap = dataMap;
		this.context = context;
	}

	final OrderDataLoader service;

	private final Context context;

	@Override
	public void run() {
		// The context must be an Activity, because it is cast before findViewById is called.
		service.service.getDemandListWithView(dataMap, true,
				((Activity) context).findViewById(service.viewId));
	}
}
