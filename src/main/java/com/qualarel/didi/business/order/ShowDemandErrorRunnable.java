package com.qualarel.didi.business.order;

import android.widget.Toast;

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
		LoadingToast.showLoadingToast(callback.activity, "" + dataFrom, Toast.LENGTH_SHORT, LoadingToast.LoadState.LOAD_FAILURE);
	}
}
