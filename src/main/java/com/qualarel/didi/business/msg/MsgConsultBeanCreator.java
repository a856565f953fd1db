/*
 * MsgConsultBean objects are rebuilt from a Parcel for Android's Parcelable mechanism, and the
 * generic createFromParcel and newArray forward to typed helpers. Fields are read in a fixed
 * order: message id, content, time, type string, read state, type, row id, then the five goods
 * strings. The writer must emit them in exactly that order.
 */
package com.qualarel.didi.business.msg;

import android.os.Parcel;
import android.os.Parcelable;

class MsgConsultBeanCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return createConsultBean(source);
	}

	@Override
	public Object[] newArray(int size) {

		return newConsultArray(size);
	}

	public MsgConsultBean[] newConsultArray(int length) {
		return new MsgConsultBean[length];
	}

	public MsgConsultBean createConsultBean(Parcel parcel) {
		MsgConsultBean bean = new MsgConsultBean();
		bean.setMsgid(parcel.readString());
		bean.setContent(parcel.readString());
		bean.setMsgtime(parcel.readString());
		bean.setMsgtype(Msg.MsgType.fromValue(parcel.readString()));
		bean.setReadstate(parcel.readInt());
		bean.setType(parcel.readInt());
		bean.set_id(parcel.readInt());
		bean.setGoodName(parcel.readString());
		bean.setGoodIcon(parcel.readString());
		bean.setGoodPrice(parcel.readString());
		bean.setGoodOriginal(parcel.readString());
		bean.setGoodType(parcel.readString());
		return bean;
	}
}
