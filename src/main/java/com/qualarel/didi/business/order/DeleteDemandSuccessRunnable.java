/*
 * After a successful delete, returns result code 1 with the demand id under "did" and closes the
 * screen.
 */
package com.qualarel.didi.business.order;

import android.content.Intent;

class DeleteDemandSuccessRunnable implements Runnable {

	DeleteDemandSuccessRunnable(DeleteDemandCallback parent) {
		this.parent = parent;
	}

	final DeleteDemandCallback parent;

	@Override
	public void run() {
		Intent intent = new Intent();
		intent.putExtra("did", parent.parent.activity.demandInfo.getDid());
		// The result is set before finish so the caller receives it.
		parent.parent.activity.setResult(1, intent);
		parent.parent.activity.finish();
	}
}
