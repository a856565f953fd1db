package com.qualarel.didi.business.order;

import java.util.HashMap;

class HideDemandListRunnable implements Runnable {

	private final HashMap dataMap;

	HideDemandListRunnable(Order_DemandList demandList, HashMap dataMap) {
		this.demandList = demandList;
		this.dataMap = dataMap;
	}

	final Order_DemandList demandList;

	@Override
	public void run() {
		// Same data map as the show variant, but calls getDemandListAgain with false and no view.
		demandList.requestTask.getDemandListAgain(dataMap, false);
	}
}
