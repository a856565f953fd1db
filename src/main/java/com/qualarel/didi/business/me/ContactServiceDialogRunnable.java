/*
 * Shows a RemindDialog on the security screen with the server's message and cancel and help
 * buttons, wired to ContactServiceDialogListener.
 */
package com.qualarel.didi.business.me;

import com.qualarel.didi.business.view.RemindDialog;

class ContactServiceDialogRunnable implements Runnable {

	final VerifySecurityCallback callback;
	private final String message;

	ContactServiceDialogRunnable(final VerifySecurityCallback callback, final String message) {
		this.callback = callback;
		this.message = message;
	}

	@Override
	public void run() {
		// message is the info text taken from a failed verification reply.
		final RemindDialog dialog = new RemindDialog(callback.owner, message, "取消", "求助客服", new ContactServiceDialogListener(this));
		dialog.show();
	}
}
