package com.qualarel.didi.business.shop;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder for two strings. The Parcel constructor reads firstText then secondText, the
 * same order writeToParcel writes them, so reordering either side would swap the values. CREATOR
 * is the factory Android uses to rebuild instances.
 */
public class ShopAddDetailBean implements Parcelable {
	private String firstText;
	private String secondText;

	public String getFirstText() {
		return firstText;
	}
	public void setFirstText(String firstText) {
		this.firstText = firstText;
	}
	public String getSecondText() {
		return secondText;
	}
	public void setSecondText(String secondText) {
		this.secondText = secondText;
	}
	public ShopAddDetailBean() {
	}
	public static final Parcelable.Creator CREATOR = new ShopAddDetailBeanCreator();
	public ShopAddDetailBean(Parcel parcel) {
		firstText=parcel.readString();
		secondText=parcel.readString();
	}
	@Override
	public int describeContents() {
		// Zero means the parcel holds no special objects such as file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(firstText);
		dest.writeString(secondText);
	}

}
