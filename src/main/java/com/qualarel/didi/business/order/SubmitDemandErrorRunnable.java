package com.qualarel.didi.business.order;

import android.widget.Toast;

import com.qualarel.didi.business.notice.LoadingToast;

class SubmitDemandErrorRunnable implements Runnable {

	private final String errorPkg;

	SubmitDemandErrorRunnable(SubmitDemandCallback parent, String errorPkg) {
		this.parent = parent;
		this.errorPkg = errorPkg;
	}

	final SubmitDemandCallback parent;

	@Override
	public void run() {
		// Shows two messages: this fixed Toast, followed by the error text through LoadingToast.
		Toast.makeText(parent.parent.activity, "删除失败", Toast.LENGTH_SHORT).show();
		LoadingToast.showLoadingToast(parent.parent.activity, "" + errorPkg,
				Toast.LENGTH_SHORT, LoadingToast.LoadState.LOAD_FAILURE);
	}

}
