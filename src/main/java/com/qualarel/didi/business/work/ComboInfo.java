/*
 * Serializable record of one combo offer that keeps every field as a string, as the server sends
 * it. It is filled in one of two ways. The JSONObject constructor reads one row of a list reply
 * with optString. fromJson parses a whole reply text, unwraps its data object and also builds
 * userArr from the claimers array. fromJson leaves lid, isPush and deliveryInfo unset, and the row
 * constructor never fills userArr. The adapters in this package treat "1" as a true flag and a
 * copy of "0" as no limit.
 */
package com.qualarel.didi.business.work;

import java.io.Serializable;
import java.util.ArrayList;

import com.qualarel.didi.business.model.ShopDetail;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ComboInfo implements Serializable{
	String lid;
	String mid;
	String copy;// 数量
	String cardState;
	String expireTime;
	String content;
	String title;
	String consumed;
	String tagName;
	String remark;
	String city;
	String longitude;
	String latitude;
	String isPush;
	String deliveryInfo;
	String addTime;// 添加时间
	/**
	 * isExpirePush, isOverCopy and isExpire are compared with "1" where they are read.
	 * SendComboAdapter reads isExpirePush and ComboInfoAdapter reads isOverCopy directly through
	 * package access; isOverCopy and isExpire have no getters.
	 */
	String isExpirePush;
	String isOverCopy;
	String isExpire;
	
	/**
	 * Raw list that fromJson fills with one ShopDetail per claimer. It stays null after the
	 * no-argument or row constructor, which is why ComboInfoAdapter replaces null with an empty
	 * list.
	 */
	ArrayList userArr;

	public String getLid() {
		return lid;
	}

	public void setLid(String lid) {
		this.lid = lid;
	}

	
	public void setMid(String mid) {
		this.mid = mid;
	}

	public String getCopy() {
		return copy;
	}

	public void setCopy(String copy) {
		this.copy = copy;
	}

	public void setCardState(String cardState) {
		this.cardState = cardState;
	}

	public String getExpireTime() {
		return expireTime;
	}

	public void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getConsumed() {
		return consumed;
	}

	public void setConsumed(String consumed) {
		this.consumed = consumed;
	}

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public ArrayList getUserArr() {
		return userArr;
	}

	public void setUserArr(ArrayList userArr) {
		this.userArr = userArr;
	}

	public String getIsPush() {
		return isPush;
	}

	public void setIsPush(String isPush) {
		this.isPush = isPush;
	}

	public String getDeliveryInfo() {
		return deliveryInfo;
	}

	public void setDeliveryInfo(String deliveryInfo) {
		this.deliveryInfo = deliveryInfo;
	}

	public String getAddTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public String getIsExpirePush() {
		return isExpirePush;
	}

	public void setIsExpirePush(String isExpirePush) {
		this.isExpirePush = isExpirePush;
	}

	public void setIsOverCopy(String isOverCopy) {
		this.isOverCopy = isOverCopy;
	}

	public void setIsExpire(String isExpire) {
		this.isExpire = isExpire;
	}
	
	public ComboInfo() {
	}

	/**
	 * One row of the combo list reply: the keys fromJson reads, with the row's lid and delivery.
	 */
	public ComboInfo(JSONObject row) {
		// org.json's optString returns an empty string for an absent key instead of throwing, so a
		// row with missing fields still builds.
		lid = row.optString("lid");
		mid = row.optString("mid");
		copy = row.optString("copy");
		cardState = row.optString("card_state");
		expireTime = row.optString("expire_time");
		title = row.optString("title");
		content = row.optString("content");
		consumed = row.optString("consumed");
		tagName = row.optString("tag_name");
		remark = row.optString("remark");
		addTime = row.optString("addtime");
		isExpire = row.optString("is_expire");
		isPush = row.optString("is_push");
		deliveryInfo = row.optString("delivery_info");
		isExpirePush = row.optString("is_expire_push");
		isOverCopy = row.optString("is_overCopy");
	}

	/**
	 * On any JSONException this prints the stack trace and returns the object as filled so far. A
	 * failure midway leaves the later fields null and userArr unset, but the result is never null.
	 */
	public static ComboInfo fromJson(String jsonString) {
		ComboInfo comboInfo = new ComboInfo();
		try {
			SafeJsonReader jo = new SafeJsonReader(new JSONObject(jsonString));
			// The data value is fetched as text and then parsed a second time as its own JSON
			// object.
			SafeJsonReader combo = new SafeJsonReader(new JSONObject(jo.getString("data")));
			comboInfo.setMid(combo.getString("mid"));
			comboInfo.setCopy(combo.getString("copy"));
			comboInfo.setCardState(combo.getString("card_state"));
			comboInfo.setExpireTime(combo.getString("expire_time"));
			comboInfo.setTitle(combo.getString("title"));
			comboInfo.setContent(combo.getString("content"));
			comboInfo.setConsumed(combo.getString("consumed"));
			comboInfo.setTagName(combo.getString("tag_name"));
			comboInfo.setRemark(combo.getString("remark"));
			comboInfo.setAddTime(combo.getString("addtime"));
			comboInfo.setIsExpirePush(combo.getString("is_expire_push"));
			comboInfo.setIsOverCopy(combo.getString("is_overCopy"));
			comboInfo.setIsExpire(combo.getString("is_expire"));
			JSONArray jsuserArr = combo.getJsonArray("userArr");
			ArrayList userArr = new ArrayList();
			for (int i = 0; i < jsuserArr.length(); i++) {
				// ShopDetail setters serve as plain slots: name holds userid, address the
				// nickname, logo the get_time text, phone the photo and hours the timestamp.
				// ComboInfoAdapter reads the values back from these same slots.
				ShopDetail user = new ShopDetail();
				JSONObject userJson = jsuserArr.getJSONObject(i);
				// org.json's getString throws if a claimer lacks any of these five keys. That ends
				// the loop before setUserArr runs, so no claimers are kept.
				user.setName(userJson.getString("userid"));
				user.setAddress(userJson.getString("nickname"));
				user.setLogo(userJson.getString("get_time"));
				user.setPhone(userJson.getString("photo"));
				user.setHours(userJson.getString("get_time_timestamp"));
				userArr.add(user);
			}
			comboInfo.setUserArr(userArr);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return comboInfo;
	}

	@Override
	public String toString() {
		// city, longitude and latitude print as null here, since neither construction path sets
		// them.
		return "Combo [lid=" + lid + ", mid=" + mid + ", copy=" + copy
				+ ", card_state=" + cardState + ", expire_time=" + expireTime
				+ ", content=" + content + ", title=" + title + ", consumed="
				+ consumed + ", tag_name=" + tagName + ", remark=" + remark
				+ ", city=" + city + ", longitude=" + longitude + ", latitude="
				+ latitude + ", is_push=" + isPush + ", delivery_info="
				+ deliveryInfo + ", addTime=" + addTime
				+ ", is_expire_push=" + isExpirePush
				+ ", is_overCopoy=" + isOverCopy + ", is_expire="
				+ isExpire + ", userArr=" + userArr + "]";
	}
	
	
	
}
