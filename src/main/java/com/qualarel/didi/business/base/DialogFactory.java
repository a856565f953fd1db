/*
 * Static helpers build, but do not show, the app's reminder dialogs: a two-button RemindDialog for
 * confirmations and a one-listener RemindOneDialog. Each passes the caller's text and listener
 * straight to the constructor.
 */
package com.qualarel.didi.business.base;

import android.app.Dialog;
import android.content.Context;

import com.qualarel.didi.business.view.RemindDialog;
import com.qualarel.didi.business.view.RemindOneDialog;

public class DialogFactory {

	/**
	 * Returns a new dialog on every call, with the left and right button texts in that order; the
	 * caller must show it.
	 */
	public static Dialog createConfirmDialog(Context context,
			String message, String leftButtonText,String rightButtonText, RemindDialog.RemindListener listener) {
		RemindDialog dialog = new RemindDialog(context, message,
				leftButtonText, rightButtonText, listener);
		return dialog;
	}

	/**
	 * Creates a {@link RemindOneDialog}.
	 * @param context
	 * @param message
	 * @param center
	 * @param rightButtonText
	 * @param listener
	 * @return
	 */
	public static Dialog createRemindOneDialog(Context context, String message,
			String center,String rightButtonText, RemindOneDialog.RemindOneListener listener) {
			RemindOneDialog dialog = new RemindOneDialog(context,message,center,rightButtonText,listener);
			return dialog;
	}
}
