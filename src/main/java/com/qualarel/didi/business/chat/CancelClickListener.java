/*
 * Click handler that tells the dialog's listener about a cancel, if a listener is set, and then
 * dismisses the dialog in either case.
 */
package com.qualarel.didi.business.chat;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final ConfirmDialog dialog;

	CancelClickListener(ConfirmDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// 确定
		if (dialog.listener != null) {
			dialog.listener.onCancel(dialog.dialog);
		}
		dialog.dismiss();
	}
}
