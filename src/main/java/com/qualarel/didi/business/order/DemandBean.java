/*
 * Holds one demand with every field as text. The list parser fills it field by field, and screens
 * pass it on as a Serializable intent extra. Besides plain accessors it can render itself as log
 * text and as two JSON strings, one for order messages and one for voice messages. The JSON keys
 * do not always match the field names; for example the nickname is written under "nicename".
 * demandStatus, city and payStatus have setters only, so they come back out only through toString
 * or toOrderJson.
 */
package com.qualarel.didi.business.order;

import java.io.Serializable;

import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONObject;

public class DemandBean extends OrderStub implements Serializable {
	/**
	 * 滴滴需求的实体类
	 */
	private String did;
	private String userId;
	/**
	 * Compared as text with "38" and "40" when a list row is tapped, to choose which detail screen
	 * opens.
	 */
	private String sid;
	/**
	 * The accept listener checks this for "1"; a successful claim sets it to "2".
	 */
	private String pushStatus;
	/**
	 * Filled from the "demandstatus" key and read back only by toString. It is separate from
	 * demandStatusAlt.
	 */
	private String demandStatus;
	private String nickname;
	private String photo;
	private String distance;
	private String icon;
	private String serviceName;
	private String remark;
	private String voice;
	private String releaseTime;
	private String updateTime;
	/**
	 * Both coordinates are kept as text; the map code turns them into numbers with
	 * Double.parseDouble.
	 */
	private String longitude;
	private String latitude;
	private String brand;
	private String model;
	private String delDetail;
	/**
	 * There is no getter; this value appears only in toString.
	 */
	private String city;
	private String location;
	private String duration;
	private String gearsType;
	private String subject;
	private String demandTime;
	private String budget;
	/**
	 * There is no getter; this value reaches output only through toOrderJson, under "pay_status".
	 */
	private String payStatus;
	private String orderId;
	/**
	 * The parser fills this from the "demand_status" key, which differs from the "demandstatus"
	 * key used for demandStatus.
	 */
	private String demandStatusAlt;

	public String getDid() {
		return did;
	}

	public void setDid(String did) {
		this.did = did;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getPushStatus() {
		return pushStatus;
	}

	public void setPushStatus(String pushStatus) {
		this.pushStatus = pushStatus;
	}

	public void setDemandStatus(String demandStatus) {
		this.demandStatus = demandStatus;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getVoice() {
		return voice;
	}

	public void setVoice(String voice) {
		this.voice = voice;
	}

	public String getReleaseTime() {
		return releaseTime;
	}

	public void setReleaseTime(String releaseTime) {
		this.releaseTime = releaseTime;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getDelDetail() {
		return delDetail;
	}

	public void setDelDetail(String delDetail) {
		this.delDetail = delDetail;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getGearsType() {
		return gearsType;
	}

	public void setGearsType(String gearsType) {
		this.gearsType = gearsType;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getDemandTime() {
		return demandTime;
	}

	public void setDemandTime(String demandTime) {
		this.demandTime = demandTime;
	}

	public String getBudget() {
		return budget;
	}

	public void setBudget(String budget) {
		this.budget = budget;
	}

	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getDemandStatusAlt() {
		return demandStatusAlt;
	}
	
	public void setDemandStatusAlt(String demandStatusAlt) {
		this.demandStatusAlt = demandStatusAlt;
	}

	/**
	 * Prints under the label Order_DiDiDemandBean with lower-case keys. payStatus, orderId and
	 * demandStatusAlt are left out.
	 */
	@Override
	public String toString() {
		return "Order_DiDiDemandBean [did=" + did + ", userid=" + userId
		    + ", pushstatus=" + pushStatus + ", demandstatus="
		    + demandStatus + ", nickname=" + nickname + ", photo=" + photo
		    + ", distance=" + distance + ", icon=" + icon + ", sid=" + sid
		    + ", servicename=" + serviceName + ", remark=" + remark
		    + ", voice=" + voice + ", releasetime=" + releaseTime
		    + ", updatetime=" + updateTime + ", longitude=" + longitude
		    + ", latitude=" + latitude + ", brand=" + brand + ", model="
		    + model + ", deldetail=" + delDetail + ", city=" + city
		    + ", location=" + location + ", duration=" + duration
		    + ", gears_type=" + gearsType + ", subject=" + subject
		    + ", demandtime=" + demandTime + ", budget=" + budget + "]";
	}

	/**
	 * Builds a new JSON object through SafeJsonReader with twelve keys and returns it as a string.
	 * Null fields are handed to putString as they are, so how they appear depends on
	 * SafeJsonReader.
	 */
	public String toOrderJson() {
		SafeJsonReader obj = new SafeJsonReader(new JSONObject());
		// The key is spelled "nicename" here and in toVoiceJson, so whatever reads these strings
		// must use that spelling.
		obj.putString("nicename", nickname);
		obj.putString("releasetime", releaseTime);
		obj.putString("remark", remark);
		obj.putString("duration", duration);
		obj.putString("gears_type", gearsType);
		obj.putString("subject", subject);
		obj.putString("demandtime", demandTime);
		obj.putString("budget", budget);
		obj.putString("pay_status", payStatus);
		obj.putString("order_id", orderId);
		obj.putString("location", location);
		obj.putString("did", did);
		return obj.toString();
	}

	/**
	 * A smaller payload with five keys, where voice takes the place of the order details such as
	 * duration, budget and location.
	 */
	public String toVoiceJson() {
		SafeJsonReader obj = new SafeJsonReader(new JSONObject());
		obj.putString("nicename", nickname);
		obj.putString("releasetime", releaseTime);
		obj.putString("remark", remark);
		obj.putString("voice", voice);
		obj.putString("did", did);
		return obj.toString();
	}

}
