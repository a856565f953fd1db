/*
 * Parcelable holder for one type entry: id, name, icon, count, status and remark. Instances are
 * rebuilt from a Parcel through the constructor and the CREATOR supplied by
 * ShopServerManageTypeBeanCreator.
 */
package com.qualarel.didi.business.shop;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopServerManageTypeBean implements Parcelable {

	private String id;

	private String name;

	private String icon;

	private int status;
	private String remark;

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	int count;

	public String getId() {
		return id;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public ShopServerManageTypeBean() {

	}
	

	public static final Creator CREATOR = new ShopServerManageTypeBeanCreator();

	/**
	 * Reads must follow the write order exactly: three strings, two ints, then a string. Swapping
	 * any pair on one side misreads every later field.
	 */
	public ShopServerManageTypeBean(Parcel in) {
		id = in.readString();
		name = in.readString();
		icon = in.readString();
		count = in.readInt();
		status = in.readInt();
		remark=in.readString();
	}
	
	/**
	 * 不需要实现，默认返回0即可
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * 打包需要传递的属性，接收的话在类创建时同方法内，顺序一致
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(name);
		dest.writeString(icon);
		dest.writeInt(count);
		dest.writeInt(status);
		dest.writeString(remark);
	}

}
