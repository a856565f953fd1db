/*
 * Parcelable bean for a type entry holding id, name, text, type and status. Only status lacks
 * accessors, so it is carried solely through the parcel; CREATOR rebuilds instances with
 * TypeBeanCreator.
 */
package com.qualarel.didi.business.shop;

import android.os.Parcel;
import android.os.Parcelable;

public class TypeBean implements Parcelable {
	private String id;
	private String name;
	private String text;
	private int status;
	int type;

	public String getId() {
		return id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public TypeBean() {
	}

	public static final Parcelable.Creator CREATOR = new TypeBeanCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Fields are written in the order id, name, text, type, status, and the Parcel constructor
	 * must read them back in exactly that order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(name);
		dest.writeString(text);
		dest.writeInt(type);
		dest.writeInt(status);
	}

	public TypeBean(Parcel in) {
		id = in.readString();
		name = in.readString();
		text = in.readString();
		type = in.readInt();
		status = in.readInt();
	}
}
