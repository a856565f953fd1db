/*
 * Shows a fixed short toast when deleting fails; the loader's error message is never shown.
 */
package com.qualarel.didi.business.order;

import android.widget.Toast;

class DeleteDemandErrorRunnable implements Runnable {

	DeleteDemandErrorRunnable(DeleteDemandCallback parent) {
		this.parent = parent;
	}

	final DeleteDemandCallback parent;

	@Override
	public void run() {
		Toast.makeText(parent.parent.activity, "删除失败", Toast.LENGTH_SHORT).show();
	}
}
