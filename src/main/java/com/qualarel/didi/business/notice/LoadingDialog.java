package com.qualarel.didi.business.notice;

import android.app.ProgressDialog;
import android.content.Context;

import com.qualarel.didi.business.R;

/**
 * Spinner dialog with a message, shown while a request or a long task runs.
 */
public class LoadingDialog extends ProgressDialog {

	/** Shows R.string.loading. */
	public LoadingDialog(Context context) {
		this(context, context.getString(R.string.loading));
	}

	public LoadingDialog(Context context, String message) {
		super(context);
		setMessage(message);
	}
}
