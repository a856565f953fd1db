/*
 * Runs one payment request off the UI thread with AsyncTask. onPreExecute optionally shows a
 * progress dialog with the connecting tip, and doInBackground calls PayHttpClient.sendRequest with
 * the url and params given to the constructor. onPostExecute dismisses the dialog and passes the
 * response text to the callback. The arguments passed to execute are ignored.
 */
package com.qualarel.didi.payment.pay.util;

import android.content.Context;
import android.os.AsyncTask;

import com.qualarel.didi.payment.pay.callback.PayRequestCallback;
import com.qualarel.didi.payment.pay.dialog.ProgressDialogHelper;

import java.util.HashMap;

class PayRequestTask extends AsyncTask<Object, Void, HashMap<String, String>> {
	private final boolean showLoading;
	private final Context context;
	private final String url;
	private final HashMap<String, String> params;
	private final PayRequestCallback callback;

	PayRequestTask(boolean showLoading, Context context, String url, HashMap<String, String> params,
			PayRequestCallback callback) {
		this.showLoading = showLoading;
		this.context = context;
		this.url = url;
		this.params = params;
		this.callback = callback;
	}

	@Override
	protected HashMap<String, String> doInBackground(Object... params) {
		return requestInBackground(params);
	}

	@Override
	protected void onPostExecute(HashMap<String, String> result) {
		deliverResult(result);

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		if (showLoading) {
			ProgressDialogHelper.showProgress(
					context,
					null,
					PayConfig.getConnectingTip(context,
							"loadalert"));
		}
	}

	protected HashMap<String, String> requestInBackground(Object... params) {
		return PayHttpClient.sendRequest(context, url, this.params);
	}

	protected void deliverResult(HashMap<String, String> result) {
		super.onPostExecute(result);
		// The dialog is dismissed before the checks below, so it closes even when nothing is
		// delivered.
		if (showLoading) {
			ProgressDialogHelper.dismissProgress(context);
		}

		if (this.isCancelled() || result == null) {
			return;
		}

		try {
			// Only the result text is passed on and the HTTP code is dropped, so error texts such
			// as the timeout message reach onResponse like a normal body. An exception thrown by
			// the callback is caught and printed.
			String content = result.get("result");
			PayLog.debug("BRequestUtil", content);
			if (content != null && callback != null) {
				callback.onResponse(content);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
