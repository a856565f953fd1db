/*
 * Runs one HTTP call on the calling thread, races it against a Timer-driven TimeoutTask, parses
 * the JSON body into a Response and delivers it through handleResponse. Whichever of the response
 * path and the timer calls TimeoutTask.finish first wins, and the other result is dropped.
 * handleResponse shows an upgrade dialog for VERSIONLOW, logs the user out for OFFLINE and passes
 * every other code to the listener. Loading UI is shown and hidden by posting ShowDialogTask,
 * HideLoadingTask and DismissDialogTask to the activity's UI thread, and these tasks read and
 * replace the noticeDialog and loadingDialog fields here.
 */
package com.qualarel.didi.business.common.net;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.qualarel.didi.business.AppManager;
import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.net.ResponseListener.Response;
import com.qualarel.didi.business.common.net.ResponseListener.ResultCode;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.login.PwdLogin;
import com.qualarel.didi.business.notice.LoadingDialog;
import com.qualarel.didi.business.notice.NetworkMessages;
import com.qualarel.didi.business.util.SafeJsonReader;
import com.qualarel.didi.business.view.NoticePopupWindow;
import com.mellalix.xmpp.core.helper.XmppNetworkHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkRequest {

	String tagName = this.getClass().getSimpleName();
	ResponseListener listener = null;
	/**
	 * Held weakly so a request does not keep its activity reachable; each UI step checks it before
	 * use.
	 */
	WeakReference activityRef = null;
	/**
	 * noticeDialog is the plain dialog used when there is no anchor view, and loadingDialog is the
	 * anchored popup; the task classes set and clear both on the UI thread.
	 */
	LoadingDialog noticeDialog = null;
	NoticePopupWindow loadingDialog;

	/**
	 * In milliseconds, as Timer.schedule uses it; it is also the lower bound for timeout.
	 */
	int defaultTimeout = 30000;
	int timeout = defaultTimeout;
	boolean cancelled = false;

	/**
	 * When true, error and forced results hide the loading UI, and sendRawRequest shows loading at
	 * all.
	 */
	boolean dismissOnError = true;
	String loadingMessage = NetworkMessages.requestingText();

	View anchorView;
	private boolean showLoading = false;

	public NetworkRequest(ResponseListener responseListener) {
		listener = responseListener;
	}

	/**
	 * Clamps to at least 30000 ms: setTimeout(10000) gives 30000, and setTimeout(60000) gives
	 * 60000.
	 */
	public void setTimeout(int time) {
		if (time > defaultTimeout) {
			this.timeout = time;
		} else {
			this.timeout = defaultTimeout;
		}
	}

	/**
	 * Only the first non-null activity is kept; later calls are ignored.
	 */
	public void setActivity(Activity activity) {
		if (activityRef == null && activity != null) {
			activityRef = new WeakReference(activity);
		}
	}

	public void setShowLoading(boolean showLoading) {
		this.showLoading = showLoading;
	}

	public void setLoadingMessage(String message) {
		this.loadingMessage = message;
	}

	public void setAnchorView(View anchorView) {
		this.anchorView = anchorView;
	}

	/**
	 * After posting the loading UI, a request with an anchor view blocks the calling thread for
	 * 500 ms before continuing.
	 */
	public void showLoadingMessage() {
		if (showLoading) {
			if (activityRef != null) {
				showLoading(loadingMessage);
				if (anchorView != null) {
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Does nothing when loading is off or the activity is gone or finishing; the UI itself is
	 * built on the UI thread by ShowDialogTask.
	 */
	public synchronized void showLoading(String msg) {
		if (showLoading && activityRef != null && activityRef.get() != null
				&& !((Activity) activityRef.get()).isFinishing()) {

			((Activity) activityRef.get()).runOnUiThread(new ShowDialogTask(
					this, msg));
		}
	}

	/**
	 * HideLoadingTask leaves a showing anchored popup up in its reconnect state; only
	 * dismissDialog removes that popup.
	 */
	public void hideLoading() {
		if (activityRef != null && activityRef.get() != null) {
			((Activity) activityRef.get()).runOnUiThread(new HideLoadingTask(
					this));
		}
	}

	public void dismissDialog() {
		if (activityRef != null && activityRef.get() != null) {
			((Activity) activityRef.get())
					.runOnUiThread(new DismissDialogTask(this));
		}
	}

	/**
	 * Builds a synthetic 504 body, so an offline device is reported as DISCONNECT through the
	 * forced path without starting a timer.
	 */
	public void handleDisconnect() {
		String jsonStr = "{\"data\":\"\",\"info\":\""
				+ NetworkMessages.networkErrorText() + "\",\"status\":504}";
		try {
			Response response = parseResponse(jsonStr);
			if (dismissOnError) {
				hideLoading();
			}
			handleResponse(true, null, response, true);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

	public void sendRequest(String urlStr, Map params) throws IOException,
			JSONException {
		showLoadingMessage();

		if (!XmppNetworkHelper.isConnectingToInternet(BusinessApplication
				.getInstance())) {
			handleDisconnect();
		} else {
			// Sets HttpUtil's class-wide timeouts before each call.
			HttpUtil.connectTimeout = timeout;
			HttpUtil.socketTimeout = timeout;

			// Unless it is cancelled first, the timer runs TimeoutTask on its own thread after
			// timeout ms.
			Timer timer = new Timer();
			TimeoutTask task = new TimeoutTask();
			timer.schedule(task, timeout);

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// The finally block cancels the timer even when httpPost throws; that IOException then
			// reaches the caller, and no result goes to the listener.
			try {
				baos.write(HttpUtil.httpPost(urlStr, params));
			} finally {
				timer.cancel();
			}
			baos.flush();

			String jsonStr = baos.toString();
			baos.close();
			task.cancel();
			// task.finish(false) inside handleResponse decides whether this result or an earlier
			// timeout wins.
			handleResponse(false, task, parseResponse(jsonStr), false);
		}
	}

	public void sendRequestWithList(String urlStr, Map map, List list,
			String fileKey) throws JSONException {

		if (!XmppNetworkHelper.isConnectingToInternet(BusinessApplication
				.getInstance())) {
			handleDisconnect();
		} else {
			HttpUtil.connectTimeout = timeout;
			HttpUtil.socketTimeout = timeout;

			Timer timer = new Timer();
			TimeoutTask task = new TimeoutTask();
			timer.schedule(task, timeout);

			// Here the loading delay runs after the timer has started, so it counts toward the
			// timeout.
			showLoadingMessage();
			String jsonStr = HttpUtil.postMultipartFiles(urlStr, map, list,
					fileKey);
			timer.cancel();

			handleResponse(false, task, parseResponse(jsonStr), false);
		}
	}

	public void uploadBytes(String urlStr, Map map, byte[] bytes,
			String fileKey, String fileType) throws JSONException {

		if (!XmppNetworkHelper.isConnectingToInternet(BusinessApplication
				.getInstance())) {
			handleDisconnect();
		} else {
			HttpUtil.connectTimeout = timeout;
			HttpUtil.socketTimeout = timeout;

			Timer timer = new Timer();
			TimeoutTask task = new TimeoutTask();
			timer.schedule(task, timeout);

			showLoadingMessage();
			String jsonStr = HttpUtil.postMultipartBytes(urlStr, map, bytes,
					fileKey, fileType);
			timer.cancel();

			handleResponse(false, task, parseResponse(jsonStr), false);
		}
	}

	/**
	 * Any GET failure leaves jsonStr empty, which parseResponse rejects, so the finally block
	 * reports a synthetic 503 TIMEOUT. isFinish is true, so loading is hidden only when
	 * dismissOnError is set.
	 */
	public void sendRawRequest(String urlStr) {
		if (dismissOnError) {
			showLoadingMessage();
		}
		if (!XmppNetworkHelper.isConnectingToInternet(BusinessApplication
				.getInstance())) {
			handleDisconnect();
		} else {
			HttpUtil.connectTimeout = timeout;
			HttpUtil.socketTimeout = timeout;

			Timer timer = new Timer();
			TimeoutTask task = new TimeoutTask();
			timer.schedule(task, timeout);

			ByteArrayOutputStream baos;
			String jsonStr = "";
			Response response = new Response();
			String erroStr = "";
			try {
				baos = new ByteArrayOutputStream();
				baos.write(HttpUtil.httpGet(urlStr));
				baos.flush();

				jsonStr = baos.toString();
				baos.close();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception otherException) {
				otherException.printStackTrace();
			} finally {
				try {
					response = parseResponse(jsonStr);
				} catch (JSONException e) {
					erroStr = "{\"data\":\"\",\"info\":\""
							+ BusinessApplication
									.getInstance()
									.getString(
											R.string.network_connect_timeout)
							+ "\",\"status\":503}";
					response = new Response();
					response.setData(erroStr);
					try {
						response = parseResponse(erroStr);
					} catch (JSONException e1) {
						e1.printStackTrace();
					}

					e.printStackTrace();
				}
				timer.cancel();
				handleResponse(false, task, response, true);
			}
		}
	}

	/**
	 * Maps the numeric status to a ResultCode: -2 is VERSIONLOW, -1 OFFLINE, 1 OK, 503 TIMEOUT,
	 * 404 NOT_FOUND, 504 DISCONNECT, and 0 or any other value FAILED. It throws JSONException for
	 * an empty or non-JSON body, or one with no status.
	 */
	Response parseResponse(String jsonStr) throws JSONException {
		if (jsonStr != null && !"".equals(jsonStr)) {
			// strip a leading byte order mark
			if (jsonStr.charAt(0) == 65279) {
				jsonStr = jsonStr.substring(1, jsonStr.length());
			}
		}

		JSONObject jsonobj = new JSONObject(jsonStr);
		String statusStr = "" + jsonobj.getInt("status");
		Response result = new Response();
		if (statusStr.equals("-2")) {
			result.setCode(ResponseListener.ResultCode.VERSIONLOW);
		} else if (statusStr.equals("-1")) {
			result.setCode(ResponseListener.ResultCode.OFFLINE);
			result.setInfo(jsonobj.getString("info") + "");
		} else if (statusStr.equals("0")) {
			result.setCode(ResponseListener.ResultCode.FAILED);
		} else if (statusStr.equals("1")) {
			result.setCode(ResponseListener.ResultCode.OK);
		} else if (statusStr.equals("503")) {
			result.setCode(ResponseListener.ResultCode.TIMEOUT);
		} else if (statusStr.equals("404")) {
			result.setCode(ResponseListener.ResultCode.NOT_FOUND);
		} else if (statusStr.equals("504")) {
			result.setCode(ResponseListener.ResultCode.DISCONNECT);
		} else {
			result.setCode(ResponseListener.ResultCode.FAILED);
		}

		// This overwrites any info set above: a null or absent info becomes the default network
		// error text, e.g. {"status":1} gives OK with that text. data keeps the whole body, not
		// just its data field.
		String defaultEror = NetworkMessages.networkErrorText();
		result.setInfo(jsonobj == null || jsonobj.isNull("info") ? defaultEror
				: jsonobj.getString("info"));
		result.setData(jsonStr);
		return result;
	}

	/**
	 * Posts the hide and dismiss tasks, then drops the activity and listener; with listener null,
	 * handleResponse discards any later result.
	 */
	public void destroy() {
		hideLoading();
		dismissDialog();
		activityRef = null;
		listener = null;
		System.gc();
	}

	/**
	 * force delivers without the race and is used for disconnects and timeouts. Otherwise the
	 * result counts only if task.finish(false) succeeds; if it fails, loading is just hidden.
	 */
	private void handleResponse(boolean force, TimeoutTask task,
			Response response, boolean isFinish) {
		if (listener != null && (force || task != null)) {
			if ((task != null && task.finish(false)) || force) {
				try {
					// Re-reads the raw body to get status as text. OK or a raw status "0" removes
					// the anchored popup, while other codes leave it for hideLoading to switch to
					// reconnect.
					SafeJsonReader safeResp = new SafeJsonReader(new JSONObject(
							response.getData()));
					String s = safeResp.getString("status");
					if (response.getCode().equals(ResponseListener.ResultCode.OK)
							|| "0".equals(s)) {
						dismissDialog();
					}

					Logger.debug(tagName, "-----status" + s);
					if (response.getCode().equals(
							ResultCode.VERSIONLOW)) {
						JSONObject dataJson = safeResp.getJsonObject("data");
						SafeJsonReader dataRresp = new SafeJsonReader(dataJson);
						String url = dataRresp.getString("url");
						if (activityRef != null && activityRef.get() != null)
							AppManager.showUpgradeDialog(
									(Context) activityRef.get(), url);
					} else if (response.getCode().equals(ResultCode.OFFLINE)) {
						// OFFLINE needs a live activity; without one, nothing happens, because the
						// listener is skipped in this branch as well.
						if (activityRef != null && activityRef.get() != null) {
							PwdLogin.autoLoginExpired = true;
							AppManager.loginOut((Context) activityRef.get(),
									true, response.getInfo());
						}
					} else {
						// Runs on the delivering thread: the caller's thread for normal results,
						// the Timer thread for timeouts.
						listener.onResult(response);
					}

					if (!isFinish) {
						hideLoading();
					} else {
						if (dismissOnError) {
							hideLoading();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				hideLoading();
			}
		}
	}

	/**
	 * Prevents double delivery: finish is synchronized and returns true only to its first caller,
	 * recording whether the timer won.
	 */
	class TimeoutTask extends TimerTask {
		boolean timedOut = false;

		boolean finished = false;

		public TimeoutTask() {
			this.timedOut = false;
		}

		synchronized boolean finish(boolean byTimeout) {
			if (finished) {
				return false;
			}
			finished = true;
			timedOut = byTimeout;
			return true;
		}

		/**
		 * Returns at once if the response already finished; otherwise reports a synthetic 503
		 * TIMEOUT as a forced result.
		 */
		public void run() {
			if (!finish(true)) {
				return;
			}
			String erroStr = "{\"data\":\"\",\"info\":\""
					+ BusinessApplication.getInstance().getString(
							R.string.network_connect_timeout)
					+ "\",\"status\":503}";
			try {
				handleResponse(true, null, parseResponse(erroStr), true);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		public synchronized boolean isTimedOut() {
			return this.timedOut;
		}
	}

}
