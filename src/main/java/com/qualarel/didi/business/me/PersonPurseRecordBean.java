/*
 * Holds one wallet response: balances and MT coin counts as strings plus a list of PurseLogBean
 * records. fromJson fills it from a JSONObject; only mt, log and balance have getters, and the
 * rest are written through setters.
 */
package com.qualarel.didi.business.me;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.qualarel.didi.business.util.SafeJsonReader;

public class PersonPurseRecordBean {
	/**
	 * recharge, get, used and needknow come from JSON keys of the same names.
	 */
	private String recharge;
	private String get;
	private String used;
	private String needknow;
	private String mt; // mt币数量
	private String freezemt; //冻结mt币数量
	private String paymentpwd;
	private List log; //mt币记录
	private String balance;//余额
	private String freezebalance;//冻结余额
	/**
	 * card is read from the JSON card key and has no getter.
	 */
	private String card;


	public void setRecharge(String recharge) {
		this.recharge = recharge;
	}

	public void setGet(String get) {
		this.get = get;
	}

	public void setUsed(String used) {
		this.used = used;
	}
	public void setNeedknow(String needknow) {
		this.needknow = needknow;
	}
	public String getMt() {
		return mt;
	}
	public void setMt(String mt) {
		this.mt = mt;
	}
	public void setFreezemt(String freezemt) {
		this.freezemt = freezemt;
	}
	public void setPaymentpwd(String paymentpwd) {
		this.paymentpwd = paymentpwd;
	}
	public List getLog() {
		return log;
	}
	public void setLog(List log) {
		this.log = log;
	}

	@Override
	public String toString() {
		// balance, freezebalance and card are left out of this text.
		return "PersonPurseRecordBean [mt=" + mt + ", freezemt=" + freezemt
				+ ", paymentpwd=" + paymentpwd + ", log=" + log + ", recharge="
				+ recharge + ", get=" + get + ", used=" + used + ", needknow="
				+ needknow + "]";
	}
	public static PersonPurseRecordBean fromJson(JSONObject json) {
		// String fields come through SafeJsonReader, while log uses the plain JSONObject.
		SafeJsonReader reader = new SafeJsonReader(json);
		PersonPurseRecordBean bean = new PersonPurseRecordBean();
		try {
			bean.setFreezemt(reader.getString("freezemt"));
			bean.setMt(reader.getString("mt"));
			bean.setPaymentpwd(reader.getString("paymentpwd"));
			bean.setGet(reader.getString("get"));
			bean.setNeedknow(reader.getString("needknow"));
			bean.setRecharge(reader.getString("recharge"));
			bean.setUsed(reader.getString("used"));
			bean.setBalance(reader.getString("balance"));
			bean.setFreezebalance(reader.getString("freezebalance"));
			bean.setCard(reader.getString("card"));

			// getJSONArray throws when log is missing or not an array; the catch then returns the
			// bean with the strings already set and log still null.
			JSONArray array = json.getJSONArray("log");
			bean.setLog(PurseLogBean.listFromJson(array));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}

	public void setCard(String card) {
		this.card = card;
	}

	public void setFreezebalance(String freezebalance) {
		this.freezebalance = freezebalance;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}
}
