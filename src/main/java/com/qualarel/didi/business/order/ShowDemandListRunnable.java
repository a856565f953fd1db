/*
 * Re-requests the demand list through the list screen's request task using the stored parameter
 * map. The map is held by reference, so any change made to it before run executes is what gets
 * sent.
 */
package com.qualarel.didi.business.order;

import com.qualarel.didi.business.R;

import java.util.HashMap;

class ShowDemandListRunnable implements Runnable {

	private final HashMap dataMap;

	ShowDemandListRunnable(Order_DemandList demandList, HashMap dataMap) {
		this.demandList = demandList;
		this.dataMap = dataMap;
	}

	final Order_DemandList demandList;

	@Override
	public void run() {
		// Unlike HideDemandListRunnable, this passes true and the common_title view to getDemandListWithView.
		demandList.requestTask.getDemandListWithView(dataMap, true,
				demandList.findViewById(R.id.common_title));
	}
}
