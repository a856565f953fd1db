/*
 * On failure, shows two messages on the UI thread: first a toast with fixed text, then a failure
 * toast with the loader's message.
 */
package com.qualarel.didi.business.order;

import android.widget.Toast;

import com.qualarel.didi.business.notice.LoadingToast;

class SubmitDemandErrorRunnable implements Runnable {

	private final String errorMsg;

	SubmitDemandErrorRunnable(SubmitDemandCallback parent, String errorMsg) {
		this.parent = parent;
		this.errorMsg = errorMsg;
	}

	final SubmitDemandCallback parent;

	@Override
	public void run() {
		Toast.makeText(parent.parent.activity, "删除失败", Toast.LENGTH_SHORT).show();
		// The "" prefix means a null error message is shown as "null".
		LoadingToast.showLoadingToast(parent.parent.activity, "" + errorMsg,
				Toast.LENGTH_SHORT, LoadingToast.LoadState.LOAD_FAILURE);
	}

}
