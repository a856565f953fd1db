/*
 * Rebuilds MsgSystemBean objects from a Parcel for Android's Parcelable machinery:
 * createFromParcel delegates to readSystemBean, and newArray delegates to newBeanArray.
 */
package com.qualarel.didi.business.msg;

import android.os.Parcel;

class MsgSystemBeanCreator implements android.os.Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return this.readSystemBean(source);
    }

    @Override
    public Object[] newArray(int size) {
        return this.newBeanArray(size);
    }

    public MsgSystemBean readSystemBean(Parcel in) {
        // Values are read in a fixed order, and that order must match the order they were written;
        // one shifted or missing read misreads every later field.
        MsgSystemBean bean = new MsgSystemBean();
        bean.setMsgid(in.readString());
        bean.setContent(in.readString());
        bean.setMsgtime(in.readString());
        // msgtype travels as a string and is turned back into the enum through
        // Msg.MsgType.fromValue.
        bean.setMsgtype(Msg.MsgType.fromValue(in.readString()));
        bean.setReadstate(in.readInt());
        bean.setType(in.readInt());
        bean.setDb_id(in.readInt());
        bean.setTitle(in.readString());
        bean.setPic(in.readString());
        bean.setSystemType(in.readInt());
        bean.setRedPointStatus(in.readInt());
        bean.setId(in.readString());
        bean.setExtId(in.readString());
        bean.setData(in.readString());
        return bean;
    }

    public MsgSystemBean[] newBeanArray(int size) {
        return new MsgSystemBean[size];
    }

}
