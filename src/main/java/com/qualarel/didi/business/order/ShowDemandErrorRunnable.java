package com.qualarel.didi.business.order;

import android.widget.Toast;

import com.qualarel.didi.business.notice.LoadingToast;

class ShowDemandErrorRunnable implements Runnable {
	

	private final String errorInfo;

	ShowDemandErrorRunnable(DemandInfoCallback callback,
			String errorInfo) {
		this.callback = callback;
		this.errorInfo = errorInfo;
	}

	final DemandInfoCallback callback;

	
	@Override
	public void run() {
		// errorInfo is used directly as the toast text. A null value shows as "null".
		LoadingToast.showLoadingToast(callback.activity, "" + errorInfo, Toast.LENGTH_SHORT, LoadingToast.LoadState.LOAD_FAILURE);
	}
}
