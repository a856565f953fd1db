package com.qualarel.didi.payment.pay.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.qualarel.didi.payment.R;
import com.qualarel.didi.payment.pay.callback.PayCallback;
import com.qualarel.didi.payment.pay.callback.PayChannel;
import com.qualarel.didi.payment.pay.dispatch.PayDispatcher;
import com.qualarel.didi.payment.pay.wechat.SignUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

	/**
	 * A payment needs its amount "amt" as a number (the red packet screen sets it for WeChat too).
	 */
	public static boolean checkParams(Context context, HashMap params) {
		try {
			Float.parseFloat((String) params.get("amt"));
			return true;
		} catch (Exception e) {
			PayLog.error("JsonUtil", "checkParams: " + e);
			return false;
		}
	}

	/**
	 * A value stored in the module's preferences, or null when absent or of another type.
	 */
	public static Object getValue(Context context, String key, Class type) {
		Object value = context.getSharedPreferences("bypayment", Context.MODE_PRIVATE).getAll().get(key);
		return type.isInstance(value) ? value : null;
	}

	/**
	 * Follows a dotted path such as "result.flag" through nested objects.
	 */
	public static Object getByPath(JSONObject json, String path) throws JSONException {
		Object value = json;
		for (String name : path.split("\\.")) {
			value = ((JSONObject) value).get(name);
		}
		return value;
	}

	/**
	 * The top-level entries of a JSON object; an unreadable text gives an empty map.
	 */
	public static HashMap toMap(String json) {
		HashMap map = new HashMap();
		try {
			JSONObject object = new JSONObject(json);
			Iterator keys = object.keys();
			while (keys.hasNext()) {
				String key = (String) keys.next();
				map.put(key, object.get(key));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return map;
	}

	/**
	 * A copy, so encoding and signing in PayHttpClient leave the caller's map as it was.
	 */
	public static HashMap prepareParams(HashMap params) {
		return new HashMap(params);
	}

	/**
	 * MD5 of "k1=v1&k2=v2..." over the parameters sorted by name.
	 */
	public static String sign(HashMap params) {
		StringBuilder pairs = new StringBuilder();
		for (Object key : new TreeMap(params).keySet()) {
			if (pairs.length() > 0) {
				pairs.append('&');
			}
			pairs.append(key).append('=').append(params.get(key));
		}
		return SignUtil.digest(pairs.toString().getBytes());
	}

	public static void payByMode(Context context, String pmode, HashMap params, PayCallback callback) {
		new PayDispatcher(context).pay(pmode, params, callback);
	}

	/**
	 * There is no SMS pay channel here, so the payment is reported as not completed.
	 */
	public static void startSmsPay(Context context, HashMap params, PayCallback callback) {
		callback.onPayError(PayChannel.STATUS_FAILURE, null, null,
				context.getResources().getString(R.string.err_pay_failed));
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
