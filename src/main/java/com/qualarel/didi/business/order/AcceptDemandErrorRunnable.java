package com.qualarel.didi.business.order;

import android.widget.Toast;

import com.qualarel.didi.business.notice.LoadingToast;

class AcceptDemandErrorRunnable implements Runnable {

	private final String errorPkg;

	AcceptDemandErrorRunnable(AcceptDemandCallback parent, String errorPkg) {
		this.parent = parent;
		this.errorPkg = errorPkg;
	}

	final AcceptDemandCallback parent;

	@Override
	public void run() {
		// errorPkg is the message from onError. A null value shows as "null".
		LoadingToast.showLoadingToast(parent.parent.activity, "" + errorPkg,
				Toast.LENGTH_SHORT, LoadingToast.LoadState.LOAD_FAILURE);
	}

}
