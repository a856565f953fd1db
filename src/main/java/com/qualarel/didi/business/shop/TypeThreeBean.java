package com.qualarel.didi.business.shop;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Third-level service type ("combo" entry of a second-level type), written and read field by field.
 */
public class TypeThreeBean implements Parcelable {

	private String id;

	private String name;

	private String icon;

	public TypeThreeBean() {
	}

	public static final Creator CREATOR = new TypeThreeBeanCreator();

	/**
	 * Reads in the order writeToParcel writes: id, name, icon.
	 */
	public TypeThreeBean(Parcel in) {
		id = in.readString();
		name = in.readString();
		icon = in.readString();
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

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(name);
		dest.writeString(icon);
	}
}
