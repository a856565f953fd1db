package com.qualarel.didi.business.shop;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Second-level service type ("content" entry of a category), written and read field by field.
 */
public class TypeSecondBean implements Parcelable {

	private String id;

	private String name;

	private String icon;

	/**
	 * "0" while the sub-item is unselected.
	 */
	private String status;

	public TypeSecondBean() {
	}

	public static final Creator CREATOR = new TypeSecondBeanCreator();

	/**
	 * Reads in the order writeToParcel writes: id, name, icon, status.
	 */
	public TypeSecondBean(Parcel in) {
		id = in.readString();
		name = in.readString();
		icon = in.readString();
		status = in.readString();
	}

	public String getId() {
		return id;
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

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(name);
		dest.writeString(icon);
		dest.writeString(status);
	}
}
