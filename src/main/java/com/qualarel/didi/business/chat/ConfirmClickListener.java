/*
 * Click handler that passes the dialog to its listener's onConfirm, if a listener is set, and then
 * dismisses the dialog in either case.
 */
package com.qualarel.didi.business.chat;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

	final ConfirmDialog dialog;

	ConfirmClickListener(ConfirmDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// 取消
		if (dialog.listener != null) {
			dialog.listener.onConfirm(dialog.dialog);
		}
		dialog.dismiss();
	}
}
