/*
 * Holds one purse log entry, with every field kept as a raw string. fromJson copies six keys
 * through SafeJsonReader, and listFromJson applies it to each element of an array.
 */
package com.qualarel.didi.business.shop;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.qualarel.didi.business.util.SafeJsonReader;

public class PurseLogBean {
	private String id;
	private String note;
	private String time;
	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	private String addtime;
	private String type;
	private String amount;

	public void setId(String id) {
		this.id = id;
	}

	public String getNote() {
		return note;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	@Override
	public String toString() {
		return "PersonPurseLogBean [id=" + id + ", note=" + note + ", addtime="
				+ time + ", type=" + type + ", amount=" + amount + "]";
	}
	/**
	 * Each key is copied exactly as SafeJsonReader returns it, so a missing key leaves whatever
	 * that reader yields for absent values; no numeric parsing happens here.
	 */
	public static PurseLogBean fromJson(JSONObject jsonObj) {
		SafeJsonReader json = new SafeJsonReader(jsonObj);
		PurseLogBean bean = new PurseLogBean();
		bean.setId(json.getString("id"));
		bean.setTime(json.getString("time"));
		bean.setAddtime(json.getString("addtime"));
		bean.setNote(json.getString("note"));
		bean.setType(json.getString("type"));
		bean.setAmount(json.getString("amount"));
		return bean;
	}
	/**
	 * Elements for which getJSONObject throws JSONException are logged and skipped, so the
	 * returned list keeps array order but can be shorter than the array; an empty array gives an
	 * empty list.
	 */
	public static List listFromJson(JSONArray json) {
		List ads = new ArrayList();
		for (int i = 0; i < json.length(); i++) {
			try {
				ads.add(PurseLogBean.fromJson(json.getJSONObject(i)));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return ads;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
}
