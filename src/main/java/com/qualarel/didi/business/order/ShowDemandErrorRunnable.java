package com.qualarel.didi.business.order;

import com.qualarel.didi.business.notice.LoadingToast;

class ShowDemandErrorRunnable implements Runnable {
	

	private final String dataFrom;

	ShowDemandErrorRunnable(DemandInfoCallback callback,
			String dataFrom) {
		this.callback = callback;
		this.dataFrom = dataFrom;
	}

	final DemandInfoCallback callback;

	
	@Override
	public void run() {
		// dataFrom is used directly as the toast text. A null value shows as "null".
		LoadingToast.showLoadingToast(callback.activity, "" + dataFrom, 0, LoadingToast.LoadState.LOAD_FAILURE);
	}
}
