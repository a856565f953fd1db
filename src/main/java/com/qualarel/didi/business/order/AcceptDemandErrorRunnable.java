package com.qualarel.didi.business.order;

import android.widget.Toast;

import com.qualarel.didi.business.notice.LoadingToast;

class AcceptDemandErrorRunnable implements Runnable {

	private final String errorMsg;

	AcceptDemandErrorRunnable(AcceptDemandCallback parent, String errorMsg) {
		this.parent = parent;
		this.errorMsg = errorMsg;
	}

	final AcceptDemandCallback parent;

	@Override
	public void run() {
		// errorMsg is the message from onError. A null value shows as "null".
		LoadingToast.showLoadingToast(parent.parent.activity, "" + errorMsg,
				Toast.LENGTH_SHORT, LoadingToast.LoadState.LOAD_FAILURE);
	}

}
