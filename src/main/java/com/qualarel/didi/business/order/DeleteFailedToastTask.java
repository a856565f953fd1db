/*
 * Runnable that shows a short "删除失败" toast on the context of the adapter that started the delete.
 */
package com.qualarel.didi.business.order;

import android.widget.Toast;

class DeleteFailedToastTask implements Runnable {
	final DeleteOrderCallback parent;
	DeleteFailedToastTask(DeleteOrderCallback parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		Toast.makeText(parent.parent.owner.context, "删除失败", Toast.LENGTH_SHORT).show();
	}

}
