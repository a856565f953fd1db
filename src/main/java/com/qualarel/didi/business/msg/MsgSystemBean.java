/*
 * Parcelable system notification that extends Msg with a database id, notice id, title, picture,
 * url, payload data, system type, red-dot flag and extra fields. conversionToMsgSystemBean copies
 * a message-center row back into this shape. writeToParcel appends its fields after the Msg
 * fields, and the reader supplied by MsgSystemBeanCreator must read them in the same order.
 */
package com.qualarel.didi.business.msg;

import android.os.Parcel;
import android.os.Parcelable;

public class MsgSystemBean extends Msg {
	public static final int SHOW_RED_POINT = 0;
	public static final int HIDE_RED_POINT = 1;
	public static final Parcelable.Creator CREATOR = new MsgSystemBeanCreator();
	public int _id;
	public String mid;// 系统消息Id

	public String title;
	public String pic;
	public String url;
	public String data;
	public int systemType;

	// 是否需要小红点 0：需要 1：不需要
	public int redPointStatus;

	public String id;// 内容标识ID

	public String extId;
	/**
	 * Holds the extcontent text of a system notification.
	 */
	public String extContent;// 存储系统通知的extcontent

	/**
	 * An instance method that works only on its arguments: it reuses bean, or creates one when
	 * bean is null. Only title, content, type and send time are copied, and the send time is read
	 * straight from the field.
	 */
	public MsgSystemBean conversionToMsgSystemBean(MsgCenterBean centerBean,
			MsgSystemBean bean) {
		if (bean == null) {
			bean = new MsgSystemBean();
		}
		bean.setTitle(centerBean.getTitle());
		bean.setContent(centerBean.getContent());
		bean.setType(centerBean.getType());
		bean.setMsgtime(centerBean.sendTime);
		return bean;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getDb_id() {
		return _id;
	}

	public void setDb_id(int _id) {
		this._id = _id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public int getSystemType() {
		return systemType;
	}

	public void setSystemType(int systemType) {
		this.systemType = systemType;
	}

	public int getRedPointStatus() {
		return redPointStatus;
	}

	public void setRedPointStatus(int redPointStatus) {
		this.redPointStatus = redPointStatus;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getExtContent() {
		return extContent;
	}

	public void setExtContent(String extContent) {
		this.extContent = extContent;
	}

	public String getExtId() {
		return extId;
	}

	public void setExtId(String extId) {
		this.extId = extId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Whatever reads the parcel must follow this exact sequence, starting after the Msg
		// fields.
		super.writeToParcel(dest, flags);
		dest.writeInt(_id);
		dest.writeString(title);
		dest.writeString(pic);
		dest.writeInt(systemType);
		dest.writeInt(redPointStatus);
		dest.writeString(id);
		dest.writeString(extId);
		dest.writeString(data);
	}

	@Override
	public String toString() {
		// Covers only the fields declared in this class, not those inherited from Msg.
		return "MsgSystemBean [mid=" + mid + ", _id=" + _id + ", title="
				+ title + ", pic=" + pic + ", url=" + url + ", systemType="
				+ systemType + ", redPointStatus=" + redPointStatus + ", id="
				+ id + ", extId=" + extId + ", extContent=" + extContent
				+ ", data=" + data + "]";
	}
}
