/*
 * Rebuilds MsgXmppBean objects from a Parcel for Android's Parcelable machinery: createFromParcel
 * delegates to readXmppBean, and newArray delegates to newBeanArray, which makes an empty typed
 * array.
 */
package com.qualarel.didi.business.msg;

import android.os.Parcel;

class MsgXmppBeanCreator implements android.os.Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return this.readXmppBean(source);
    }

    @Override
    public Object[] newArray(int size) {
        return this.newBeanArray(size);
    }

    public MsgXmppBean readXmppBean(Parcel in) {
        // Twenty-six values are read in a fixed order that must match the order they were written:
        // strings and ints interleave, so one shifted read misreads every later field.
        MsgXmppBean bean = new MsgXmppBean();
        bean.setMsgid(in.readString());
        bean.setContent(in.readString());
        bean.setMsgtime(in.readString());
        // msgtype travels as a string and is turned back into the enum through
        // Msg.MsgType.fromValue.
        bean.setMsgtype(Msg.MsgType.fromValue(in.readString()));
        bean.setReadstate(in.readInt());
        bean.setType(in.readInt());
        bean.setDb_id(in.readInt());
        bean.setStatus(in.readInt());
        bean.setUserlogo(in.readString());
        bean.setFromSubJid(in.readString());
        bean.setToSubJid(in.readString());
        bean.setFromname(in.readString());
        bean.setUid(in.readString());
        bean.setDid(in.readString());
        bean.setContentType(in.readInt());
        // isPlayAudio and isDownLoadOver are read as strings, not as ints or booleans.
        bean.setIsPlayAudio(in.readString());
        bean.setIsDownLoadOver(in.readString());
        bean.setServiceStatus(in.readString());
        bean.setOrderNum(in.readString());
        bean.setUsername(in.readString());
        bean.setTitle(in.readString());
        bean.setCarType(in.readString());
        bean.setTime(in.readString());
        bean.setLocation(in.readString());
        bean.setDemandType(in.readInt());
        bean.setDemandInfo(in.readString());
        return bean;
    }

    public MsgXmppBean[] newBeanArray(int size) {
        return new MsgXmppBean[size];
    }
}
