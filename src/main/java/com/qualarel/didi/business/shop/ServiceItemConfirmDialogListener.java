/*
 * Confirm callback for the dialog built in showPasswordDialog: on confirm it closes the item
 * popup, then sends either the off-shelf status change or the pin request, depending on mode;
 * cancel does nothing.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.view.RemindDialog;

class ServiceItemConfirmDialogListener implements RemindDialog.RemindListener {

	final ShopServiceState fragment;
	private final int mode;
	private final String itemId;
	private final int position;

	ServiceItemConfirmDialogListener(ShopServiceState fragment, int mode, String itemId, int position) {
		this.fragment = fragment;
		this.mode = mode;
		this.itemId = itemId;
		this.position = position;
	}

	@Override
	public void onSure() {
		fragment.popup.dismiss();// 隐藏操作菜单的popup

		if (mode == 0) {// 下架操作(0下架)

			fragment.changeItemStatus(itemId, "0", "edit",
					position);

		} else {// 置顶操作
			// Any mode other than 0 lands here; deleteItem posts the pin request through
			// getComboTop and TopCallback.
			fragment.deleteItem(itemId, position);
		}
	}

	@Override
	public void onCancel() {

	}
}
