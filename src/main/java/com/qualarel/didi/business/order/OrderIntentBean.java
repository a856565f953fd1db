package com.qualarel.didi.business.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An order row passed between screens as a Parcelable. Subclasses write their own fields after
 * these and read them back after calling the Parcel constructor.
 */
public class OrderIntentBean implements Parcelable {

	private String icon;

	private String name;

	private String count;

	private String time;

	private int status;

	private String type;

	/**
	 * The logged-in merchant's id, sent as "mid" with the order requests.
	 */
	private String memberId;

	/**
	 * The customer's "userid", also the chat account of the contact actions.
	 */
	private String userId;

	/**
	 * The customer's name ("nickname" in the list, "name" in the detail).
	 */
	private String nickname;

	/**
	 * The order number, "ordernumber" or "order_no".
	 */
	private String orderNumber;

	private String orderId;

	/**
	 * When the order was placed, "releasetime".
	 */
	private String releaseTime;

	private String memberVoice;

	private String wallet;

	private String bill;

	private String username;

	private String comment;

	private float serviceScore;

	private float qualityScore;

	private float speedScore;

	private String startTime;

	private String endTime;

	private String evaluation;

	public OrderIntentBean() {
	}

	public static final Parcelable.Creator CREATOR = new OrderIntentBeanCreator();

	/**
	 * Reads in the order writeToParcel writes: icon, name, count, time, status, type, then the order
	 * and customer fields.
	 */
	public OrderIntentBean(Parcel parcel) {
		this.icon = parcel.readString();
		this.name = parcel.readString();
		this.count = parcel.readString();
		this.time = parcel.readString();
		this.status = parcel.readInt();
		this.type = parcel.readString();
		this.memberId = parcel.readString();
		this.userId = parcel.readString();
		this.nickname = parcel.readString();
		this.orderNumber = parcel.readString();
		this.orderId = parcel.readString();
		this.releaseTime = parcel.readString();
		this.memberVoice = parcel.readString();
		this.wallet = parcel.readString();
		this.bill = parcel.readString();
		this.username = parcel.readString();
		this.comment = parcel.readString();
		this.serviceScore = parcel.readFloat();
		this.qualityScore = parcel.readFloat();
		this.speedScore = parcel.readFloat();
		this.startTime = parcel.readString();
		this.endTime = parcel.readString();
		this.evaluation = parcel.readString();
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	/**
	 * The detail reply gives the customer's picture as "photo"; it is the icon of the list rows.
	 */
	public void setPhoto(String icon) {
		this.icon = icon;
	}

	public void setUserIcon(String icon) {
		this.icon = icon;
	}

	public String getIconUrl() {
		return icon;
	}

	public String getClientIcon() {
		return icon;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getStatusCode() {
		return status;
	}

	public void setStatusCode(int status) {
		this.status = status;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getMid() {
		return memberId;
	}

	public String getUserDidiNum() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setClientId(String userId) {
		this.userId = userId;
	}

	/**
	 * The chat account the contact actions open, the customer's user id.
	 */
	public String getClientAddress() {
		return userId;
	}

	/**
	 * Handed to the contact actions in the place of the chat account, as getClientAddress.
	 */
	public String getOrderSource() {
		return userId;
	}

	public String getClientName() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setClientName(String nickname) {
		this.nickname = nickname;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public String getOrderNum() {
		return orderNumber;
	}

	public String getOrderNo() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public void setOrderNo(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getReleaseTime() {
		return releaseTime;
	}

	public String getCreateTime() {
		return releaseTime;
	}

	public String getOrderBuyTime() {
		return releaseTime;
	}

	public void setReleaseTime(String releaseTime) {
		this.releaseTime = releaseTime;
	}

	public void setCreateTime(String releaseTime) {
		this.releaseTime = releaseTime;
	}

	public void setMemberVoice(String memberVoice) {
		this.memberVoice = memberVoice;
	}

	public void setWallet(String wallet) {
		this.wallet = wallet;
	}

	public void setBill(String bill) {
		this.bill = bill;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setServiceScore(float serviceScore) {
		this.serviceScore = serviceScore;
	}

	public void setQualityScore(float qualityScore) {
		this.qualityScore = qualityScore;
	}

	public void setSpeedScore(float speedScore) {
		this.speedScore = speedScore;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setEvaluation(String evaluation) {
		this.evaluation = evaluation;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.icon);
		dest.writeString(this.name);
		dest.writeString(this.count);
		dest.writeString(this.time);
		dest.writeInt(this.status);
		dest.writeString(this.type);
		dest.writeString(this.memberId);
		dest.writeString(this.userId);
		dest.writeString(this.nickname);
		dest.writeString(this.orderNumber);
		dest.writeString(this.orderId);
		dest.writeString(this.releaseTime);
		dest.writeString(this.memberVoice);
		dest.writeString(this.wallet);
		dest.writeString(this.bill);
		dest.writeString(this.username);
		dest.writeString(this.comment);
		dest.writeFloat(this.serviceScore);
		dest.writeFloat(this.qualityScore);
		dest.writeFloat(this.speedScore);
		dest.writeString(this.startTime);
		dest.writeString(this.endTime);
		dest.writeString(this.evaluation);
	}
}
