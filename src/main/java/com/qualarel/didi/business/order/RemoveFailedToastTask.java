/*
 * Shows a short "删除失败" toast for RemoveOrderCallback, using the context of the adapter behind
 * RemoveOrderClickListener.
 */
package com.qualarel.didi.business.order;

import android.widget.Toast;

class RemoveFailedToastTask implements Runnable {
	final RemoveOrderCallback parent;
	RemoveFailedToastTask(RemoveOrderCallback parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		Toast.makeText(parent.parent.owner.context, "删除失败", Toast.LENGTH_SHORT).show();
	}

}
