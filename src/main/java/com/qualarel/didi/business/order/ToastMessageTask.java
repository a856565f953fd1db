/*
 * Shows the error message from OrderActionCallback as a short toast; the empty-string
 * concatenation turns a null message into the text "null".
 */
package com.qualarel.didi.business.order;

import android.widget.Toast;

class ToastMessageTask implements Runnable {
	private final String message;
	final OrderActionCallback parent;

	ToastMessageTask(OrderActionCallback parent, String message) {
		this.parent = parent;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(parent.parent.owner.context, ""+message, Toast.LENGTH_SHORT).show();
	}

}
