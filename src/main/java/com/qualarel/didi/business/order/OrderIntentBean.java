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

	public OrderIntentBean() {
	}

	public static final Parcelable.Creator CREATOR = new OrderIntentBeanCreator();

	/**
	 * Reads in the order writeToParcel writes: icon, name, count, time, status, type.
	 */
	public OrderIntentBean(Parcel parcel) {
		this.icon = parcel.readString();
		this.name = parcel.readString();
		this.count = parcel.readString();
		this.time = parcel.readString();
		this.status = parcel.readInt();
		this.type = parcel.readString();
	}

	public void setIcon(String icon) {
		this.icon = icon;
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

	public void setStatus(int status) {
		this.status = status;
	}

	public void setType(String type) {
		this.type = type;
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
	}
}
