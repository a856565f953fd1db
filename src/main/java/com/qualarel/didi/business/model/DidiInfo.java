package com.qualarel.didi.business.model;

import java.util.HashMap;

/**
 * The demand shown on the bar at the top of a chat, filled by OrderInfoCallback from the demand
 * detail reply. Each field's comment names the reply key it holds.
 */
public class DidiInfo {

	/**
	 * "did".
	 */
	private String did;

	/**
	 * "sid", the service id that picks the icon.
	 */
	private String sid;

	/**
	 * "status" of the demand, "1" to "5".
	 */
	private String status;

	/**
	 * "releasetime".
	 */
	private String releaseTime;

	/**
	 * "servicename".
	 */
	private String serviceName;

	/**
	 * "parentname".
	 */
	private String parentName;

	/**
	 * "username", the customer's mobile number.
	 */
	private String username;

	/**
	 * "nickname", or the masked username when there is none; the name shown on the bar.
	 */
	private String nickname;

	/**
	 * "distance".
	 */
	private String distance;

	/**
	 * The "order" text when the demand has no order yet.
	 */
	private String order;

	/**
	 * The order's orderid, userid, status and addtime; null while there is no order.
	 */
	private HashMap<String, String> params;

	public String getName() {
		return did;
	}

	public void setName(String did) {
		this.did = did;
	}

	public String getIconKey() {
		return sid;
	}

	public void setValue(String sid) {
		this.sid = sid;
	}

	public String getStatus() {
		return status;
	}

	public void setFlag(String status) {
		this.status = status;
	}

	public String getTime() {
		return releaseTime;
	}

	public void setExtra(String releaseTime) {
		this.releaseTime = releaseTime;
	}

	public String getNextLogo() {
		return serviceName;
	}

	public void setLabel(String serviceName) {
		this.serviceName = serviceName;
	}

	public void setCategory(String parentName) {
		this.parentName = parentName;
	}

	public String getPhone() {
		return username;
	}

	public void setTitle(String username) {
		this.username = username;
	}

	public String getTitle() {
		return nickname;
	}

	public void setCode(String nickname) {
		this.nickname = nickname;
	}

	public String getInfo() {
		return distance;
	}

	public void setHint(String distance) {
		this.distance = distance;
	}

	public void setSign(String order) {
		this.order = order;
	}

	public HashMap<String, String> getParams() {
		return params;
	}

	/**
	 * Same map as getParams.
	 */
	public HashMap<String, String> getExtra() {
		return params;
	}

	public void setParams(HashMap<String, String> params) {
		this.params = params;
	}
}
