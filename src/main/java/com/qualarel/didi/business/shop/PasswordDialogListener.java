/*
 * Listens to the delete confirmation dialog. Confirming dismisses the fragment's item popup and
 * sends a "del" action for the stored id and position. Cancelling does nothing.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.view.RemindDialog;

class PasswordDialogListener implements RemindDialog.RemindListener {
	final ShopServiceOffFragment2 owner;
	/**
	 * Holds the service id: showPasswordDialog passes its serviceId here, and it is sent as the
	 * request's id.
	 */
	private final String message;
	private final int position;

	PasswordDialogListener(
			final ShopServiceOffFragment2 owner, final String message,
			final int position) {
		this.owner = owner;
		this.message = message;
		this.position = position;
	}

	@Override
	public void onSure() {
		owner.popupWindow.dismiss();
		owner.sendItemAction(message, "", "del", position);
	}

	@Override
	public void onCancel() {
	}

}
