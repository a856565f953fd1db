/*
 * Builds a notice dialog from an inflated layout holding one text line and two buttons. Button
 * clicks go through two small listener classes that read the package-visible listener and dialog
 * fields. The caller supplies a ConfirmDialogListener through setListener. Each click calls that
 * listener if it is set, then dismisses the dialog.
 */
package com.qualarel.didi.business.chat;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.BaseNoticeDialog;

public class ConfirmDialog extends BaseNoticeDialog {
	private View contentView;
	private Button confirmButton;
	private Button cancelButton;
	private TextView contentText;
	ConfirmDialogListener listener;
	/**
	 * Self reference handed to the listener callbacks; it is set in the constructor.
	 */
	ConfirmDialog dialog;

	public ConfirmDialog(Context context, String content) {
		super(context);
		contentView = View.inflate(context, R.layout.confirmpay_return_dialog,
				null);
		confirmButton = (Button) contentView.findViewById(R.id.bt_confirm);
		cancelButton = (Button) contentView.findViewById(R.id.bt_cancel);
		contentText = (TextView) contentView.findViewById(R.id.tv_content);

		// Appending to a StringBuilder turns a null content into the text "null" instead of
		// throwing.
		contentText.setText(new StringBuilder().append(content).toString());
		dialog = this;

		setupListeners();

		setContentView(contentView);
	}

	private void setupListeners() {
		cancelButton.setOnClickListener(new ConfirmClickListener(this));
		confirmButton.setOnClickListener(new CancelClickListener(this));
	}

	@Override
	protected View createContentView() {
		return contentView;
	}

	public void setListener(ConfirmDialogListener listener) {
		this.listener = listener;
	}

	public interface ConfirmDialogListener {
		void onConfirm(Dialog dialog);

		void onCancel(Dialog dialog);
	}
}
