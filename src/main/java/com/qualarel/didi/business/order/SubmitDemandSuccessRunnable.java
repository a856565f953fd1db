/*
 * On success, returns result code 1 with the demand id under "did" and closes the screen, the same
 * result the delete flow gives.
 */
package com.qualarel.didi.business.order;

import android.content.Intent;

class SubmitDemandSuccessRunnable implements Runnable {

	SubmitDemandSuccessRunnable(SubmitDemandCallback parent) {
		this.parent = parent;
	}

	final SubmitDemandCallback parent;

	@Override
	public void run() {
		Intent intent = new Intent();
		intent.putExtra("did", parent.parent.activity.demandInfo.getDid());
		parent.parent.activity.setResult(1, intent);
		parent.parent.activity.finish();
	}
}
