/*
 * Wraps a JSONObject so that reads return defaults instead of throwing. Missing keys and type
 * mismatches give an empty object or array, an empty string or 0. getJsonObject alone returns
 * null, and only when the object or the key is null.
 */
package com.qualarel.didi.business.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SafeJsonReader {

	private JSONObject json = null;

	public SafeJsonReader(JSONObject json) {
		this.json = json;
	}

	/**
	 * 返回API的JSONObject，json或key为null时返回null
	 */
	public JSONObject getJsonObject(String key) {
		JSONObject result = null;
		if (json != null && key != null) {
			result = new JSONObject();
			if (json.has(key)) {
				try {
					// If the value is not an object, the exception is printed and the empty
					// JSONObject created above is returned.
					result = json.getJSONObject(key);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		return result;
	}

	/**
	 * 返回API的JSONArray 不为null
	 */
	public JSONArray getJsonArray(String key) {
		JSONArray result = null;
		if (json != null && key != null) {
			result = new JSONArray();
			if (json.has(key)) {
				try {
					result = json.getJSONArray(key);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			result = new JSONArray();
		}

		return result;
	}

	/**
	 * 返回API的String 不为null
	 */
	public String getString(String key) {
		String result = null;
		if (json != null && key != null) {
			result = "";
			if (json.has(key)) {
				try {
					result = json.getString(key);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				// A value whose text is "null" is returned as an empty string. So is a value that
				// failed to convert, since result was set to "" above.
				if (result == null || "null".equals(result)) {
					result = "";
				}

			}
		} else {
			result = "";
		}

		return result;
	}

	/**
	 * 返回API的int
	 */
	public int getInt(String key) {
		int result = 0;
		if (json != null && key != null) {
			if (json.has(key)) {
				try {
					// A value that cannot be read as an int leaves the result at 0.
					result = json.getInt(key);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		return result;
	}

	public void putString(String key, String string) {

		if (json != null) {
			try {
				// A null string is stored as "". Nothing is written when no object is wrapped.
				if (string == null) {
					string = "";
				}
				json.put(key, string);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	public String toString() {
		return json == null ? "" : json.toString();
	}
}
