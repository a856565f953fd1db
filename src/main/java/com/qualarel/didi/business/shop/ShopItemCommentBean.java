/*
 * Each comment is held as eight strings, filled through setters and read through getters whose
 * names do not match the fields: getName returns nickname, getHeadImage returns photo, and getTime
 * returns commentTime. writeToParcel and the Parcel constructor must keep the same field order. A
 * new field has to go into both at the same place. CREATOR, made by ShopItemCommentBeanCreator, is
 * what rebuilds the bean from a Parcel.
 */
package com.qualarel.didi.business.shop;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One user comment on a service item, with the merchant's reply; written and read field by field.
 */
public class ShopItemCommentBean implements Parcelable {

	private String id;

	private String nickname;

	private String photo;

	private String commentTime;

	private String contents;

	/**
	 * The merchant's reply; null or "" means no reply.
	 */
	private String feedback;

	private String feedTime;

	private String businessName;

	public ShopItemCommentBean() {
	}

	/**
	 * The platform looks up a public static field named CREATOR to rebuild Parcelable objects, so
	 * this field is required.
	 */
	public static final Creator CREATOR = new ShopItemCommentBeanCreator();

	/**
	 * Reads in the order writeToParcel writes.
	 */
	public ShopItemCommentBean(Parcel in) {
		id = in.readString();
		nickname = in.readString();
		photo = in.readString();
		commentTime = in.readString();
		contents = in.readString();
		feedback = in.readString();
		feedTime = in.readString();
		businessName = in.readString();
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return nickname;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getHeadImage() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getTime() {
		return commentTime;
	}

	public void setCommentTime(String commentTime) {
		this.commentTime = commentTime;
	}

	public String getContent() {
		return contents;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}

	public String getReplyContent() {
		// The value is returned as stored, so callers must treat both null and "" as no reply.
		return feedback;
	}

	public void setFeedback(String feedback) {
		this.feedback = feedback;
	}

	public String getReplyTime() {
		return feedTime;
	}

	public void setFeedTime(String feedTime) {
		this.feedTime = feedTime;
	}

	public String getBusinessName() {
		return businessName;
	}

	public void setBusinessName(String businessName) {
		this.businessName = businessName;
	}

	@Override
	public int describeContents() {
		// 0 because the bean holds only strings and no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// If a write is moved here without the same move in the Parcel constructor, every later
		// field is read into the wrong member.
		dest.writeString(id);
		dest.writeString(nickname);
		dest.writeString(photo);
		dest.writeString(commentTime);
		dest.writeString(contents);
		dest.writeString(feedback);
		dest.writeString(feedTime);
		dest.writeString(businessName);
	}
}
